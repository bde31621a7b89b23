/*
 * Circular image view that can paint a small badge in its bottom-right corner for messenger users.
 * onMeasure caches the sizes from the measure specs, plus a quarter of each as a fallback badge
 * size. setMessengerIcon caches the badge's minimum size. onDraw paints the base image, then
 * places the badge from those cached values when the flag is set.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.meltarix.portal.mobilemessenger.library.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserImageView extends CircleImageView {

    @SuppressWarnings("squid:S1948")
    private Drawable messengerUserDrawable;
    private boolean isMessengerUser;
    private int drawableMinHeight;
    private int drawableMinWidth;
    private int maximumDrawableWidth;
    private int maximumDrawableHeight;
    private int measuredWidth;
    private int measuredHeight;

    public UserImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public UserImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserImageView(final Context context) {
        super(context);
        init(context);
    }

    private void init(final Context context) {
        isMessengerUser = false;
        messengerUserDrawable = VectorDrawableCompat.create(context.getResources(),
                R.drawable.ic_freemessage_indicator, context.getTheme());
        if (messengerUserDrawable == null) {
            // A missing badge resource fails at construction rather than at draw time.
            throw new RuntimeException("Unable to find messenger user badge!");
        }

        // Passes the object just assigned, so hasChanged is false and nothing is invalidated; the
        // call only caches the badge's minimum size.
        setMessengerIcon(messengerUserDrawable);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Sizes come from the measure specs, not from the dimensions the superclass settled on.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The maximum allowed size for the drawable is one quarter of the actual view size
        maximumDrawableWidth = measuredWidth / 4;
        maximumDrawableHeight = measuredHeight / 4;
    }

    public void setIsMessengerUser(final boolean isMessengerUser) {
        this.isMessengerUser = isMessengerUser;

        // Redraws so the badge appears or disappears on the next frame.
        invalidate();
    }

    public void setMessengerIcon(final Drawable messengerUserDrawable) {
        // Compares references. The minimum sizes are refreshed either way, but a redraw is only
        // requested for a different drawable. The drawable must not be null.
        boolean hasChanged = this.messengerUserDrawable != messengerUserDrawable;
        this.messengerUserDrawable = messengerUserDrawable;
        this.drawableMinWidth = this.messengerUserDrawable.getMinimumWidth();
        this.drawableMinHeight = this.messengerUserDrawable.getMinimumHeight();
        if (hasChanged) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (isMessengerUser) {
            // For a 96 by 96 spec and a badge reporting no minimum size, the bounds are 72,72 to
            // 96,96. A 20 by 20 badge gets 76,76 to 96,96, without the quarter limit applied.
            if (drawableMinHeight == 0 || drawableMinWidth == 0) {
                //Set a maximum size if we can't get the size from the drawable itself
                messengerUserDrawable.setBounds(measuredWidth - maximumDrawableWidth,
                        measuredHeight - maximumDrawableHeight, measuredWidth, measuredHeight);
            } else {
                messengerUserDrawable.setBounds(measuredWidth - drawableMinWidth,
                        measuredHeight - drawableMinHeight, measuredWidth, measuredHeight);
            }

            messengerUserDrawable.draw(canvas);
        }
    }
}
