/*
 * Image button that swaps between an emoji icon and a keyboard icon, both tinted with the theme's
 * general tint colour. Each constructor loads and tints the two drawables and starts on the emoji
 * one. toggle flips the flag and applyState shows the icon that matches it. The flag survives view
 * recreation through a SavedState parcel, and restoring it reapplies the matching icon.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

/**
 * Shows the EmojiIcon or KeyboardIcon
 */
public class ToggleEmojiButton extends AppCompatImageButton {

    /**
     * Starts true to match the emoji icon that init shows; isShowingEmojiIcon reports this flag,
     * not the current drawable.
     */
    private boolean showingEmojiIcon = true;

    private Drawable emojiDrawable;
    private Drawable keyboardDrawable;

    public ToggleEmojiButton(final Context context) {
        super(context);
        init();
    }

    public ToggleEmojiButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToggleEmojiButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        emojiDrawable = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_emoji_typebox);
        keyboardDrawable = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_keyboard_typebox);

        // The theme attribute resolves to a colour resource id, which the next line turns into a
        // colour value.
        int resId = Utils.getThemeResId(this.getContext(), R.attr.generalTintColor);

        int generalColor = ContextCompat.getColor(this.getContext(), resId);

        // Both drawables get the same tint, so switching icons keeps the colour.
        DrawableCompat.setTint(emojiDrawable, generalColor);
        DrawableCompat.setTint(keyboardDrawable, generalColor);

        setImageDrawable(emojiDrawable);
    }

    public boolean isShowingEmojiIcon() {
        return showingEmojiIcon;
    }

    public void toggle() {
        showingEmojiIcon = !showingEmojiIcon;
        applyState();
    }

    private void applyState() {
        if (showingEmojiIcon) {
            setImageDrawable(emojiDrawable);
        } else {
            setImageDrawable(keyboardDrawable);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, showingEmojiIcon);
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable incomingState) {
        // Expects the SavedState built by onSaveInstanceState; any other Parcelable type fails
        // this cast.
        SavedState ss = (SavedState) incomingState;
        super.onRestoreInstanceState(ss.getSuperState());
        showingEmojiIcon = ss.showingEmojiIcon;
        // Restoring only the flag would leave the old icon on screen, so the drawable is reapplied
        // here.
        applyState();
    }

    private static class SavedState extends BaseSavedState {

        private final boolean showingEmojiIcon;

        private SavedState(final Parcelable superState, final boolean showingEmojiIcon) {
            super(superState);
            this.showingEmojiIcon = showingEmojiIcon;
        }

        private SavedState(final Parcel in) {
            super(in);
            // Reads in the order writeToParcel writes: superclass state first, then this int,
            // where any positive value means the emoji icon.
            showingEmojiIcon = in.readInt() > 0;
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(showingEmojiIcon ? 1 : 0);
        }

        /**
         * Lets the framework rebuild a SavedState from a parcel through the Parcel constructor.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(final Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(final int size) {
                return new SavedState[size];
            }
        };
    }
}
