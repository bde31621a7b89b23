/*
 * Builds a centered vertical panel, inflated from a layout resource into itself, that explains the
 * contacts permission was denied and offers a grant button. Construction inflates the children and
 * styles the panel, and onFinishInflate caches the children. The public setters then switch
 * between the once-denied and permanently-denied text and icon, or attach the button's click
 * handler.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

/**
 * Layout shown when the contacts permission is denied.
 */
public class ContactsPermissionDeniedView extends LinearLayout {

    private TextView message;
    private ImageView icon;
    private View grantPermissionButton;

    public ContactsPermissionDeniedView(Context context) {
        super(context);
        init();
    }

    public ContactsPermissionDeniedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContactsPermissionDeniedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ContactsPermissionDeniedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflates into this view during construction, so the children exist before
        // onFinishInflate looks them up.
        View.inflate(getContext(), R.layout.view_contacts_permission_denied, this);
        // The background color is read through Utils from a themed wrapper of the context.
        setBackgroundColor(Utils.getThemeColor(Utils.getThemedContext(getContext()), R.attr.secondaryBackgroundColor));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        final int padding = getResources().getDimensionPixelSize(R.dimen.margin_large);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        icon = findViewById(R.id.contacts_permission_denied_image_view);
        message = findViewById(R.id.contacts_permission_denied_message_view);
        grantPermissionButton = findViewById(R.id.contacts_grant_permission_button);
    }

    /**
     * Set message for permissions denied once
     */
    public void setPermissionDeniedOnce() {
        message.setText(R.string.msg_chatlist_message_contacts_permission_denied);
        icon.setImageResource(R.drawable.ic_messenger_message_info);
    }

    /**
     * Set message for permissions denied permanently
     */
    public void setPermissionDeniedPermanently() {
        // Joins the denial text and the help text with a blank line between them.
        message.setText(String.format("%s\n\n%s",
                getResources().getString(R.string.msg_chatlist_message_contacts_permission_denied),
                getResources().getString(R.string.msg_chatlist_message_help_contacts_permission_denied)));
        icon.setImageResource(R.drawable.ic_messenger_message_error);
    }

    /**
     * Set the click listener of grant permission button.
     *
     * @param onClickListener click listener to be set
     */
    public void setGrantPermissionButtonOnClickListener(View.OnClickListener onClickListener) {
        grantPermissionButton.setOnClickListener(onClickListener);
    }
}
