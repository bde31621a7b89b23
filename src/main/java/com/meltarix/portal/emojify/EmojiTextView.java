/*
 * Shows emoji as images in a text view by attaching one EmojiTextWatcher built from the current
 * EmojiDetector, resources and text size. Each constructor, each text size, appearance or scale
 * override, and setEmojiDetector call initTextWatcher. That method swaps out the old watcher and
 * re-parses the text with the new one. Unlike the editable field, the existing text is re-parsed
 * only when the view holds an Editable, and nothing is attached until a detector is set.
 */
package com.meltarix.portal.emojify;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiTextView extends TextView {

    private EmojiDetector emojiDetector;
    private EmojiTextWatcher emojiTextWatcher;

    public EmojiTextView(Context context) {
        super(context);

        initTextWatcher();
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initTextWatcher();
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initTextWatcher();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initTextWatcher();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);

        initTextWatcher();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);

        initTextWatcher();
    }

    @Override
    public void setTextAppearance(int resid) {
        super.setTextAppearance(resid);

        initTextWatcher();
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);

        initTextWatcher();
    }

    @Override
    public void setTextScaleX(float size) {
        super.setTextScaleX(size);

        initTextWatcher();
    }

    public void setEmojiDetector(EmojiDetector emojiDetector) {
        this.emojiDetector = emojiDetector;

        initTextWatcher();
    }

    /**
     * Removes any earlier watcher so at most one listens. A null detector stops here, so views
     * built by the constructors alone attach no watcher.
     */
    private void initTextWatcher() {
        if (emojiTextWatcher != null) {
            removeTextChangedListener(emojiTextWatcher);
            emojiTextWatcher = null;
        }

        if (emojiDetector == null) {
            return;
        }

        // The pixel text size is cut to an int, e.g. 30.9 becomes 30, which sets the emoji
        // drawable bounds.
        emojiTextWatcher = new EmojiTextWatcher(emojiDetector, getResources(), (int) getTextSize());

        addTextChangedListener(emojiTextWatcher);
        triggerEmojiRedraw();
    }

    /**
     * A TextView may hold a String or another non-editable text. The watcher casts to Editable
     * both when marking and when applying spans, so the redraw runs only for Editable text and is
     * skipped otherwise.
     */
    private void triggerEmojiRedraw() {
        if (getText() != null && getText() instanceof Editable) {

            //we should trigger onTextChanged to appear all necessary spans
            emojiTextWatcher.onTextChanged(getText(), 0, 0, getText().length());
            //after we should trigger afterTextChanged to redraw emojis
            emojiTextWatcher.afterTextChanged((Editable) getText());

        }
    }

}
