/*
 * Image cell for the item grids. On construction it turns on view-bound adjustment, stretches the
 * image with FIT_XY, pads all sides by the mk_cell_padding dimension, and on API 16 and up sets
 * the theme's borderless selectable background. Measuring passes the width spec as the height, so
 * the cell is as tall as it is wide.
 */
package com.meltarix.portal.androidmediakeyboard.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.meltarix.portal.androidmediakeyboard.R;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setAdjustViewBounds(true);
        setScaleType(ImageView.ScaleType.FIT_XY);

        applyPadding(context);

        applyBackground(context);
    }

    private void applyPadding(Context context) {
        int padding = context.getResources().getDimensionPixelSize(R.dimen.mk_cell_padding);
        setPadding(padding, padding, padding, padding);

        // setCropToPadding exists only from API 16, so older devices skip clipping the image to
        // the padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setCropToPadding(true);
        }
    }

    private void applyBackground(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            TypedValue outValue = new TypedValue();
            // Resolving references turns the theme attribute into a drawable resource id that
            // ContextCompat can load.
            context.getTheme().resolveAttribute(R.attr.selectableItemBackgroundBorderless, outValue, true);
            setBackground(ContextCompat.getDrawable(context, outValue.resourceId));
        }
    }

    // height follows the width so the view stays square
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
