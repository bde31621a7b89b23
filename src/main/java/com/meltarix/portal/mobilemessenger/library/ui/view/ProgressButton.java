/*
 * A frame that holds a button and an indeterminate progress bar and swaps which one is visible, so
 * the progress circle can stand in for the button's text. init inflates the child layout and reads
 * the text attribute into buttonText; onFinishInflate then looks up both children and applies that
 * text. Click, enable, visibility and text calls go to the inner views, so they need
 * onFinishInflate to have run first.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ctrlplusz.anytextview.AnyButton;
import com.meltarix.portal.mobilemessenger.library.R;

/**
 * Button that can also display an indeterminate progress circle (instead of it's text)
 * which can be displayed instead of the button's text by calling {@link #setProgressVisible(boolean)}.
 *
 */
public class ProgressButton extends FrameLayout {

    /**
     * Both children are null until onFinishInflate looks them up.
     */
    private AnyButton button;
    private ProgressBar progress;
    /**
     * Stays null when the text attribute is absent, and then the button keeps the text from the
     * inflated layout.
     */
    private CharSequence buttonText;

    public ProgressButton(Context context) {
        super(context);
        init(null, 0, 0);
        // Code-built instances get no inflation callback, so this call finds the children and
        // applies the text right away.
        onFinishInflate();
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr, defStyleRes);
    }

    private void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Inflates and attaches the children to this frame, which must happen before
        // onFinishInflate searches for them by id.
        inflate(getContext(), R.layout.view_progress_button, this);
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.ProgressButton, defStyleAttr, defStyleRes);
        buttonText = a.getText(R.styleable.ProgressButton_text);
        // The value is read before recycle, because the array must not be used after it goes back
        // to the pool.
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        button = (AnyButton) findViewById(R.id.progress_button);
        progress = (ProgressBar) findViewById(android.R.id.progress);
        if (buttonText != null) {
            button.setText(buttonText);
        }
    }

    /**
     * The listener goes only to the inner button, so clicks on the button reach it, not clicks on
     * the frame around it.
     */
    public void setOnClickListener(OnClickListener l) {
        button.setOnClickListener(l);
    }

    @Override
    public void setEnabled(boolean enabled) {
        button.setEnabled(enabled);
    }

    @Override
    public boolean isEnabled() {
        // The null check makes this return false, not fail, before onFinishInflate has found the
        // button.
        return button != null && button.isEnabled();
    }

    public void setProgressVisible(boolean progressVisible) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the frame keeps
        // its size while the progress circle shows.
        button.setVisibility(progressVisible ? View.INVISIBLE : View.VISIBLE);
        progress.setVisibility(progressVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setButtonText(CharSequence text) {
        button.setText(text);
    }
}
