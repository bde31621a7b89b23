/*
 * Text view that loads its four compound drawables from custom attributes through
 * AppCompatResources. When drawableLeftGravityTop is set, the left icon is wrapped in
 * TopAlignedDrawable. That wrapper shifts its canvas up toward the first line of text and widens
 * narrow icons by raising the view's compound padding. It also offers a setter that gives the
 * first word a medium font and the rest a light one through CustomTypefaceSpan.
 */
package com.meltarix.portal.trackandtrace.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

/**
 * {@link MaterialTextView} extension that supports {@link AppCompatResources} for its drawables.<br/>
 * <br/>
 * Optionally, it is possible to alter the icon position (left) by setting {@code drawableLeftGravityTop="true"}.
 */
public class IconAppCompatTextView extends MaterialTextView {

    /**
     * Inner (non-static) class, so it reads and writes the enclosing view's padding, resources and
     * compound drawable padding; it must be created after those are set up.
     */
    @SuppressWarnings("ConstantConditions")
    public class TopAlignedDrawable extends Drawable {

        private static final int MIN_ICON_WIDTH_DP = 20;

        private static final int ICON_PADDING_TOP_SP = 4;

        /**
         * Top plus bottom padding as they were at construction; later padding changes are not seen
         * by draw.
         */
        private final int viewVerticalPadding;

        /**
         * 4sp converted to pixels, subtracted from the raise so the icon sits slightly below the
         * exact top alignment.
         */
        private final float paddingCorrection;

        /**
         * 20dp in pixels; icons narrower than this are centred in a slot of this width.
         */
        private final float minDrawableWidth;

        private final Drawable drawable;

        /**
         * Captured once so repeated draws add the width compensation to the original value instead
         * of stacking it.
         */
        private final int originalDrawablePadding;

        public TopAlignedDrawable(Drawable drawable) {
            this.viewVerticalPadding = getPaddingTop() + getPaddingBottom();
            this.drawable = drawable;

            this.paddingCorrection = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, ICON_PADDING_TOP_SP,
                    getResources().getDisplayMetrics());
            this.minDrawableWidth =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MIN_ICON_WIDTH_DP,
                            getResources().getDisplayMetrics());
            this.originalDrawablePadding = getCompoundDrawablePadding();
        }

        // Drawable-related

        @Override
        public int getIntrinsicWidth() {
            return drawable.getIntrinsicWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return drawable.getIntrinsicHeight();
        }

        @Override
        public void draw(Canvas canvas) {
            // calculate the amount of pixels to raise the drawable by
            float raiseAmount = 0;
            // Example: canvas 100px, padding 20px, icon 24px gives (100 - 20 - 24) / 2 = 28, an
            // int division done before the float assignment; with an 8px correction the icon is
            // raised 20px. A result at or below the correction gives no raise.
            if (canvas.getHeight() > drawable.getIntrinsicHeight()) {
                raiseAmount = (canvas.getHeight() - viewVerticalPadding - drawable.getIntrinsicHeight()) / 2;
                if (raiseAmount > paddingCorrection) {
                    raiseAmount -= paddingCorrection;
                }
                else {
                    raiseAmount = 0;
                }
            }

            // if it's width is too small, compensate by adding margins
            float offset = 0;
            // Example at 2x density: minimum 40px, icon 24px, so offset (40 - 24) / 2 = 8px and
            // the text padding grows by 16px, 8px for each side of the icon.
            if (!(drawable.getIntrinsicWidth() >= minDrawableWidth)) {
                offset = (minDrawableWidth - drawable.getIntrinsicWidth()) / 2;
                // This runs on every draw of a narrow icon, but it always starts from
                // originalDrawablePadding, so the value stays the same.
                setCompoundDrawablePadding(originalDrawablePadding + 2 * (int) offset);
            }

            // draw the drawable with the required offset
            if (raiseAmount > 0 || offset > 0) {
                canvas.save();
                canvas.translate(offset, -raiseAmount);
                drawable.draw(canvas);
                canvas.restore();
            }
            else {
                drawable.draw(canvas);
            }
        }

        /**
         * Alpha and colour filter are not passed to the wrapped drawable, so tinting or fading
         * this wrapper has no effect.
         */
        @Override
        public void setAlpha(int alpha) {
            // ignored
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            // ignored
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }

    }

    private Drawable drawableLeft;

    private Drawable drawableTop;

    private Drawable drawableRight;

    private Drawable drawableBottom;

    /**
     * Read from drawableLeftGravityTop; it only affects the left drawable.
     */
    private boolean iconGravityTop = false;

    public IconAppCompatTextView(Context context) {
        super(context);
        initialize(context, null);
    }

    public IconAppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public IconAppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        // Applies to every constructor, including the one without attributes, which sets no
        // drawables.
        setGravity(Gravity.CENTER_VERTICAL);
        if (attrs != null) {
            int drawableLeftId;
            int drawableTopId;
            int drawableRightId;
            int drawableBottomId;

            TypedArray a =
                    context.obtainStyledAttributes(attrs, R.styleable.IconAppCompatTextView, 0, 0);
            // -1 marks a missing attribute; the later "> 0" checks treat -1 and 0 as no drawable.
            drawableLeftId =
                    a.getResourceId(R.styleable.IconAppCompatTextView_drawableLeftCompat, -1);
            drawableTopId =
                    a.getResourceId(R.styleable.IconAppCompatTextView_drawableTopCompat, -1);
            drawableRightId =
                    a.getResourceId(R.styleable.IconAppCompatTextView_drawableRightCompat, -1);
            drawableBottomId =
                    a.getResourceId(R.styleable.IconAppCompatTextView_drawableBottomCompat, -1);
            iconGravityTop = a.getBoolean(R.styleable.IconAppCompatTextView_drawableLeftGravityTop, false);
            a.recycle();

            drawableLeft = drawableLeftId > 0 ? AppCompatResources.getDrawable(context, drawableLeftId) : null;
            drawableTop = drawableTopId > 0 ? AppCompatResources.getDrawable(context, drawableTopId) : null;
            drawableRight = drawableRightId > 0 ? AppCompatResources.getDrawable(context, drawableRightId) : null;
            drawableBottom = drawableBottomId > 0 ? AppCompatResources.getDrawable(context, drawableBottomId) : null;

            // Wrapping happens before setCompoundDrawablesWithIntrinsicBounds, so the view lays
            // out the wrapper, which reports the wrapped icon's size.
            if (iconGravityTop) {
                drawableLeft = getTopAlignedDrawableFrom(drawableLeft);
            }

            setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
        }
    }

    /**
     * Returns null for a null icon so a missing left drawable stays missing.
     */
    private TopAlignedDrawable getTopAlignedDrawableFrom(Drawable existingDrawable) {
        if (existingDrawable == null) {
            return null;
        }
        TopAlignedDrawable topAlignedDrawable = new TopAlignedDrawable(existingDrawable);
        // Both get intrinsic bounds: the wrapped icon so it paints at its own size inside the
        // wrapper's draw, and the wrapper so the view has a size before it sets bounds itself.
        existingDrawable.setBounds(
                0,
                0,
                existingDrawable.getIntrinsicWidth(),
                existingDrawable.getIntrinsicHeight());
        topAlignedDrawable.setBounds(
                0,
                0,
                existingDrawable.getIntrinsicWidth(),
                existingDrawable.getIntrinsicHeight());

        return topAlignedDrawable;
    }

    /**
     * Sets the text. If text has at least one space, the first word will have medium weight and the rest will be light.
     */
    public void setTextWithFirstWordBold(String text) {
        if (text == null || text.length() == 0) {
            super.setText(text);
            return;
        }

        int firstSpaceIndex = text.indexOf(' ');
        // -1 (no space) and 0 (leading space) both fall back to plain text, since either would
        // leave an empty bold part.
        if (firstSpaceIndex <= 0) {
            super.setText(text);
            return;
        }

        Typeface mediumTf = ResourcesCompat.getFont(getContext(), com.meltarix.portal.looks.R.font.roboto_medium);
        CustomTypefaceSpan mediumTypefaceSpan = new CustomTypefaceSpan(mediumTf);

        Typeface lightTf = ResourcesCompat.getFont(getContext(), com.meltarix.portal.looks.R.font.roboto_light);
        CustomTypefaceSpan lightTypefaceSpan = new CustomTypefaceSpan(lightTf);

        Spannable spannableText = new SpannableStringBuilder(text);
        // Example: "Parcel delivered" has its space at 6, so 0 to 6 is medium and 6 to 16 (the
        // space and the rest) is light.
        spannableText.setSpan(mediumTypefaceSpan, 0, firstSpaceIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableText.setSpan(lightTypefaceSpan, firstSpaceIndex, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        super.setText(spannableText);
    }
}
