/*
 * Shows a tracking step that ended in an error. Each constructor inflates the error layout into
 * this frame and binds its two child views. setErrorState then puts the step's carrier message
 * into the text, picks an icon from the step's stage and switches the indicator into its error
 * look. setErrorState relies on init having run, and every constructor runs it.
 */
package com.meltarix.portal.trackandtrace.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltarix.portal.trackandtrace.TrackingState;
import com.meltarix.portal.trackandtrace.api.model.TrackingStep;
import com.meltarix.portal.trackandtrace.views.status.BigStatusIndicatorItem;

import de.alritor.mobile.android.mail.R;

public class ErrorStateView extends FrameLayout {

    @BindView(R.id.error_status_text)
    TextView statusTextView;

    @BindView(R.id.error_status_view)
    BigStatusIndicatorItem statusIndicator;

    public ErrorStateView(Context context) {
        super(context);
        init(context);
    }

    public ErrorStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ErrorStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ErrorStateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The layout must be inflated into this view before binding, because ButterKnife.bind
        // looks up the annotated ids among this view's children.
        inflate(context, R.layout.tracking_status_error_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Order matters: the stage icon is set first, then the indicator's setErrorState applies the
     * error styling over it. The step must be non-null, because its getters are called directly.
     */
    public void setErrorState(TrackingStep currentTrackingStep) {
        statusTextView.setText(currentTrackingStep.getCarrierMessage());

        // The step's raw state string is parsed into a TrackingState only to read its stage
        // number, which selects the icon.
        int stage = TrackingState.fromString(currentTrackingStep.getTrackingState()).getStage();
        setStatusIcon(stage);
        statusIndicator.setErrorState();

    }

    /**
     * Stages 1 to 4 each map to an outline/full drawable pair. Any other stage, for example 0 or
     * 5, leaves the indicator's current icon unchanged.
     */
    private void setStatusIcon(int stage) {
        switch (stage) {
            case 1:
                statusIndicator.setAndTintStatusIcon(R.drawable.ic_tnt_ordered_outline, R.drawable.ic_tnt_ordered_full);
                break;
            case 2:
                statusIndicator.setAndTintStatusIcon(R.drawable.ic_tnt_on_road_outline, R.drawable.ic_tnt_on_road_full);
                break;
            case 3:
                statusIndicator.setAndTintStatusIcon(R.drawable.ic_tnt_deliver_outline, R.drawable.ic_tnt_deliver_full);
                break;
            case 4:
                statusIndicator.setAndTintStatusIcon(R.drawable.ic_tnt_submitted_outline, R.drawable.ic_tnt_submitted_full);
                break;
            default:
                break;

        }
    }
}
