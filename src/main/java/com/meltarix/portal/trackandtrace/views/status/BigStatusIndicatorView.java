package com.meltarix.portal.trackandtrace.views.status;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.meltarix.portal.mail.R;

/**
 * The large status indicator of a mail's single shipment: the four step items with their icons, joined by their
 * lines (tracking_status_indicator_view).
 */
public class BigStatusIndicatorView extends BaseStatusIndicatorView {

    public BigStatusIndicatorView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.tracking_status_indicator_view, this);
        bindViews();
        onLayoutBound();
    }
}
