package com.meltarix.portal.trackandtrace.views.status;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.meltarix.portal.mail.R;

/**
 * The compact status indicator of a shipment in a mail's multi-shipment view: the four small step items joined by
 * their lines (tracking_status_indicator_view_small).
 */
public class SmallStatusIndicatorView extends BaseStatusIndicatorView {

    public SmallStatusIndicatorView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.tracking_status_indicator_view_small, this);
        bindViews();
        onLayoutBound();
    }
}
