/*
 * Shows emoji as images in an editable field by attaching one EmojiTextWatcher built from the
 * current EmojiDetector, resources and text size. Each constructor, each text size, appearance or
 * scale override, and setEmojiDetector call initTextWatcher. That method swaps out the old watcher
 * and runs the new one over the whole text, so spans take the size set by those calls. Until
 * setEmojiDetector supplies a detector, no watcher is attached and the text stays as typed.
 */
package com.meltarix.portal.emojify;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiEditText extends EditText {

    private EmojiDetector emojiDetector;

    private EmojiTextWatcher emojiTextWatcher;

    public EmojiEditText(Context context) {
        super(context);

        initTextWatcher();
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        initTextWatcher();
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initTextWatcher();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
     * Removes any earlier watcher first, so at most one is registered. With a null detector the
     * method stops there, which is why the constructors, run before any detector can be set,
     * attach nothing.
     */
    private void initTextWatcher() {
        if (emojiTextWatcher != null) {
            removeTextChangedListener(emojiTextWatcher);
            emojiTextWatcher = null;
        }

        if (emojiDetector == null) {
            return;
        }

        // The pixel text size is truncated to an int; for example 42.7 becomes 42, the side of
        // each square emoji drawable.
        emojiTextWatcher = new EmojiTextWatcher(emojiDetector, getResources(), (int) getTextSize());

        addTextChangedListener(emojiTextWatcher);
        triggerEmojiRedraw();
    }

    /**
     * Replays the whole current text as if it had just been inserted: onTextChanged marks the
     * range 0 to length, then afterTextChanged parses that range, so emoji already present get
     * spans at the current size.
     */
    private void triggerEmojiRedraw() {
        if (getText() != null) {

            //we should trigger onTextChanged to appear all necessary spans
            emojiTextWatcher.onTextChanged(getText(), 0, 0, getText().length());
            //after we should trigger afterTextChanged to redraw emojis
            emojiTextWatcher.afterTextChanged(getText());
        }
    }

}
