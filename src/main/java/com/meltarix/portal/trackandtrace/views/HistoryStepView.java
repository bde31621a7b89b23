/*
 * Builds one row of a tracking history list by inflating a layout into this vertical LinearLayout
 * and keeping its time, date and description text views. Construction inflates the layout, looks
 * the views up and gives the date and time views their leading icons, so the setters can be called
 * straight after.
 */
package com.meltarix.portal.trackandtrace.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meltarix.portal.mail.R;

/*
 * This view expects 3 textViews inside corresponding layout:
 *
 * R.id.time_view, R.id.date_view and R.id.description_view
 */
public class HistoryStepView extends LinearLayout {

    private TextView timeView;
    private TextView dateView;
    private TextView description;

    public HistoryStepView(Context context) {
        super(context);
        initialize(context);
    }

    public HistoryStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    /**
     * The layout must contain all three ids, since the icon setup right after this dereferences
     * the looked-up date and time views.
     */
    private void initialize(Context context) {
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.tracking_history_step_view, this);
        timeView = findViewById(R.id.time_view);
        dateView = findViewById(R.id.date_view);
        description = findViewById(R.id.description_view);
        setDateAndTimeIcon();
    }

    /**
     * Puts each icon at the start of its text view, at the drawable's intrinsic size, with no top,
     * right or bottom drawable.
     */
    private void setDateAndTimeIcon() {
        Drawable datePlaceholderIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_tnt_tracking_history_date);
        dateView.setCompoundDrawablesWithIntrinsicBounds(datePlaceholderIcon, null, null, null);

        Drawable timePlaceholderIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_tnt_tracking_history_time);
        timeView.setCompoundDrawablesWithIntrinsicBounds(timePlaceholderIcon, null, null, null);
    }

    public void setDescription(String description) {
        this.description.setText(description);
    }

    /**
     * The time goes to the time view and the date to the date view, in that parameter order.
     */
    public void setDate(String time, String date) {
        this.timeView.setText(time);
        this.dateView.setText(date);
    }
}
