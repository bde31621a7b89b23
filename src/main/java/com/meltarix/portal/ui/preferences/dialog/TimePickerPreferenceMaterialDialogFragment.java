/*
 * Shows a TimePicker inside a preference dialog, seeded with the hour and minute stored in the
 * TimePickerPreference. Every change made on the picker is written at once through saveTime, which
 * formats the time as a zero-padded hour and minute string, persists it, and then passes it to the
 * preference's change listener. When the dialog closes, a positive result saves the picker's
 * current time, and a negative one writes back the original time. onBindDialogView must run before
 * onDialogClosed, because it creates the picker and records the original values.
 */
package com.meltarix.portal.ui.preferences.dialog;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TimePicker;

import com.meltarix.portal.mail.R;
import com.meltarix.portal.ui.preferences.TimePickerPreference;

import java.util.Locale;

/**
 * A simple dialog fragment which shows timepicker dialog.
 */
public class TimePickerPreferenceMaterialDialogFragment extends PreferenceDialogFragmentMaterial implements TimePicker.OnTimeChangedListener {

    /**
     * Argument name under which newInstance stores the preference key.
     */
    private static final String PREF_KEY = "key";
    /**
     * Pads both parts to two digits, e.g. hour 7 and minute 5 give "07:05".
     */
    private static final String TIME_FORMAT = "%02d:%02d";

    private TimePicker timePicker;
    /**
     * Captured at bind time so that cancelling can revert. A negative hour or minute means no time
     * is stored, and then a cancel writes nothing.
     */
    private int originalHour = 0;
    private int originalMinute = 0;

    /**
     * This method uses the key to create a parameter bundle {@link TimePickerPreferenceMaterialDialogFragment#getPreference()}
     */

    public static TimePickerPreferenceMaterialDialogFragment newInstance(String preferenceKey) {
        final TimePickerPreferenceMaterialDialogFragment fragment = new TimePickerPreferenceMaterialDialogFragment(); //NOSONAR this is valid fragment creation
        // Sized for the single key argument.
        final Bundle b = new Bundle(1);
        b.putString(PREF_KEY, preferenceKey);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);

        // A new picker is built on each bind, so the field always points at the picker in the
        // current dialog.
        timePicker = new TimePicker(view.getContext());
        timePicker.setOnTimeChangedListener(this);
        // Follows the device's 12/24-hour setting rather than the stored value.
        timePicker.setIs24HourView(DateFormat.is24HourFormat(getContext()));
        originalHour = getTimePickerPreference().getHour();
        originalMinute = getTimePickerPreference().getMinute();

        // Seeds the picker only when both stored parts are non-negative; otherwise the picker
        // keeps its own starting time.
        if (originalHour >= 0 && originalMinute >= 0) {
            timePicker.setCurrentHour(originalHour);
            timePicker.setCurrentMinute(originalMinute);
        }

        // A freshly built picker has no parent, so it goes straight to onAddTimePickerView. It is
        // detached first only if it already sits in some other container.
        final ViewParent widgetContainer = timePicker.getParent();
        if (!view.equals(widgetContainer)) {
            if (widgetContainer != null) {
                ((ViewGroup) widgetContainer).removeView(timePicker);
            }

            onAddTimePickerView(view, timePicker);
        }
    }

    private TimePickerPreference getTimePickerPreference() {
        // Throws ClassCastException if the dialog's preference is not a TimePickerPreference.
        return (TimePickerPreference) getPreference();
    }

    /**
     * This method adds a time picker view to given view
     */
    public void onAddTimePickerView(View view, TimePicker timePicker) {
        // If the layout lacks this container id, the picker is not shown at all.
        final ViewGroup panel = (ViewGroup) view.findViewById(R.id.timepicker_preference_container);
        if (panel != null) {
            panel.addView(timePicker, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // Cancelling restores the original time, where one was stored, because onTimeChanged has
        // already persisted every intermediate change.
        if (positiveResult) {
            // Saves whatever the picker shows, e.g. 21:30 is stored as "21:30".
            saveTime(timePicker.getHour(), timePicker.getMinute());
        } else if (originalHour >= 0 && originalMinute >= 0) {
            saveTime(originalHour, originalMinute);
        }
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Persists every intermediate change, which is why a cancel has to restore the original
        // time.
        saveTime(hourOfDay, minute);
    }

    /**
     * Persists the given time to the timepicker preference and notifies its change listener.
     */

    public void saveTime(int hour, int minute) {
        // The value is persisted before the listener is called, and the listener's boolean result
        // is ignored, so a listener that rejects the value does not undo the persisted value.
        getTimePickerPreference().persistNewValue(String.format(Locale.US, TIME_FORMAT, hour, minute));
        getTimePickerPreference().callChangeListener(String.format(Locale.US, TIME_FORMAT, hour, minute));
    }
}
