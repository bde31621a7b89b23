/*
 * A large tracking step item that inflates its own layout and takes its initial and finished icons
 * from XML attributes. When attributes are given it tints the images by day or night mode and then
 * sets up the in-progress animation; built in code with no attributes, it does neither. Each
 * status symbol override swaps in its own drawable with no tint applied here.
 */
package com.meltarix.portal.trackandtrace.views.status;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meltarix.portal.mail.R;

public class BigStatusIndicatorItem extends BaseStatusIndicatorItem {

    public BigStatusIndicatorItem(final Context context) {
        super(context);
        // Passes null attributes, so initialize skips the icon, tint and animation setup.
        initialize(context, null, 0, 0);
    }

    public BigStatusIndicatorItem(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0, 0);
    }

    public BigStatusIndicatorItem(
            final Context context,
            @Nullable final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public BigStatusIndicatorItem(
            final Context context,
            @Nullable final AttributeSet attrs,
            final int defStyleAttr,
            final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initialize(
            final Context context,
            @Nullable final AttributeSet attrs,
            final int defStyleAttr,
            final int defStyleRes) {

        // Inflating first puts the child views in place before bindViews looks them up.
        inflate(context, R.layout.tracking_status_indicator_item, this);
        bindViews();

        if (attrs != null) {
            final TypedArray array = context
                    .getTheme()
                    .obtainStyledAttributes(attrs, R.styleable.TrackingStatusItem, defStyleAttr, defStyleRes);
            try {
                setAndTintStatusIcon(
                        array.getResourceId(R.styleable.TrackingStatusItem_icon_initial, 0),
                        array.getResourceId(R.styleable.TrackingStatusItem_icon_finished, 0));

                // In dark mode the outline, circle and initial icon all take the finished color;
                // in light mode only the outline is tinted, so the circle and initial icon keep
                // their drawable colors.
                if (dayAndNightModeHelper.isInDarkMode()) {
                    tintImage(animationOutlineImageView, R.color.tnt_status_finished_color);
                    tintImage(animationCircleImageView, R.color.tnt_status_finished_color);
                    tintImage(initialIconView, R.color.tnt_status_finished_color);
                } else {
                    tintImage(animationOutlineImageView, R.color.tnt_status_progress_animation_color);
                }

                initInProgressAnimation();
            } finally {
                array.recycle();
            }
        }
    }

    /**
     * Only the finished icon is tinted here; the initial icon keeps whatever tint initialize gave
     * it.
     */
    public void setAndTintStatusIcon(final int initialIconRes, final int finishedIconRes) {
        initialIconView.setImageResource(initialIconRes);
        finishedIconView.setImageResource(finishedIconRes);
        tintImage(finishedIconView, R.color.tnt_status_finished_color);
    }

    @Override
    public void setUpFinishStatusSymbol() {
        // The state is told apart by the drawable alone, unlike the small item, which tints one
        // shared circle.
        statusSymbolView.setImageResource(R.drawable.ic_tnt_check_accent_color);
    }

    @Override
    public void setUpWarningStatusSymbol() {
        statusSymbolView.setImageResource(R.drawable.ic_tnt_warning);
    }

    @Override
    public void setUpErrorStatusSymbol() {
        statusSymbolView.setImageResource(R.drawable.ic_tnt_error);
    }

    @Override
    public void setUpUnsupportedCarrierSymbol() {
        statusSymbolView.setImageResource(R.drawable.ic_tnt_unknown);
    }

}
