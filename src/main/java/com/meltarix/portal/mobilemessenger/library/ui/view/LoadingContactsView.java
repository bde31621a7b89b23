/*
 * Placeholder panel shown while contacts load: it inflates its layout, paints the theme's
 * secondary background color, and lets callers show or hide a message inside it.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

public class LoadingContactsView extends RelativeLayout {
    private View message;

    public LoadingContactsView(Context context) {
        super(context);
        init();
    }

    public LoadingContactsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingContactsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingContactsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The message is looked up right after inflating, so it exists when the view is built in code.
     * onFinishInflate repeats the lookup after XML inflation.
     */
    private void init() {
        inflate(getContext(), R.layout.view_loading_contacts, this);
        message = findViewById(R.id.loading_contacts_message_view);
        setBackgroundColor(Utils.getThemeColor(Utils.getThemedContext(getContext()), R.attr.secondaryBackgroundColor));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        message = findViewById(R.id.loading_contacts_message_view);
    }

    /**
     * INVISIBLE rather than GONE keeps the message's space, so the layout does not shift when it
     * toggles.
     */
    public void setShowLoadingMessage(final boolean showMessage) {
        message.setVisibility(showMessage ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Returns false for both INVISIBLE and GONE.
     */
    public boolean isShowingLoadingMessage() {
        return message.getVisibility() == View.VISIBLE;
    }
}
