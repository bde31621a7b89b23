/*
 * A compact tracking step item that inflates a small layout and marks every state with the same
 * circle drawable, colored by tint. All constructors run the same setup, which ignores any XML
 * attributes and tints the images by day or night mode before setting up the in-progress
 * animation.
 */
package com.meltarix.portal.trackandtrace.views.status;

import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meltarix.portal.mail.R;

public class SmallStatusIndicatorItem extends BaseStatusIndicatorItem {

    public SmallStatusIndicatorItem(final Context context) {
        super(context);
        initialize(context);
    }

    public SmallStatusIndicatorItem(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        // Attributes go only to the superclass; initialize reads none of them.
        initialize(context);
    }

    public SmallStatusIndicatorItem(
            final Context context,
            @Nullable final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public SmallStatusIndicatorItem(
            final Context context,
            @Nullable final AttributeSet attrs,
            final int defStyleAttr,
            final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    /**
     * The small layout must be inflated before bindViews so the child views it looks up exist.
     */
    public void initialize(final Context context) {

        inflate(context, R.layout.tracking_status_indicator_item_small, this);
        bindViews();

        // Dark mode tints the outline, circle and initial icon with the finished color; light mode
        // tints the initial icon pending and the outline with the animation color, leaving the
        // circle untinted.
        if (dayAndNightModeHelper.isInDarkMode()) {
            tintImage(animationOutlineImageView, R.color.tnt_status_finished_color);
            tintImage(animationCircleImageView, R.color.tnt_status_finished_color);
            tintImage(initialIconView, R.color.tnt_status_finished_color);
        } else {
            tintImage(initialIconView, R.color.tnt_status_pending_color);
            tintImage(animationOutlineImageView, R.color.tnt_status_progress_animation_color);
        }

        // Gives the symbol the success color up front, before any of the set-up methods below has
        // run.
        tintImage(statusSymbolView, R.color.success);
        initInProgressAnimation();
    }

    @Override
    public void setUpFinishStatusSymbol() {
        // Every symbol uses the same circle, so its tint color alone tells finished, warning,
        // error and unsupported carrier apart.
        statusSymbolView.setImageResource(R.drawable.ic_tnt_circle);
        tintImage(statusSymbolView, R.color.success);
    }

    @Override
    public void setUpWarningStatusSymbol() {
        statusSymbolView.setImageResource(R.drawable.ic_tnt_circle);
        tintImage(statusSymbolView, R.color.warning);
    }

    @Override
    public void setUpErrorStatusSymbol() {
        statusSymbolView.setImageResource(R.drawable.ic_tnt_circle);
        tintImage(statusSymbolView, R.color.error);
    }

    @Override
    public void setUpUnsupportedCarrierSymbol() {
        statusSymbolView.setImageResource(R.drawable.ic_tnt_circle);
        tintImage(statusSymbolView, R.color.tnt_status_unsupported_carrier_color);
    }
}
