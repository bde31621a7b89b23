/*
 * A banner with a message and an undo button, with its background set to the theme's destructive
 * action color. The message comes from the riv_text XML attribute, which is read before the layout
 * is inflated. onFinishInflate then copies it into the text view and looks up the undo button, so
 * the undo listener can be set only after that has run.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

public class RemovedItemView extends FrameLayout {
    private String text;
    private Button undoButton;

    public RemovedItemView(Context context) {
        this(context, null);
    }

    public RemovedItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Without attributes, as in the code constructor, the text stays null and the message
        // shows empty.
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.RemovedItemView);
            text = attributes.getString(R.styleable.RemovedItemView_riv_text);
            attributes.recycle();
        }
        inflate(getContext(), R.layout.view_removed_item, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        TextView textView = (TextView) findViewById(R.id.riv_text_view);
        undoButton = (Button) findViewById(R.id.riv_undo_button);

        int themeDestructiveColor = Utils.getThemeColor(getContext(), R.attr.destructiveActionColor);
        setBackgroundColor(themeDestructiveColor);

        textView.setText(text);
    }

    public void setUndoButtonOnClickListener(View.OnClickListener listener) {
        undoButton.setOnClickListener(listener);
    }
}
