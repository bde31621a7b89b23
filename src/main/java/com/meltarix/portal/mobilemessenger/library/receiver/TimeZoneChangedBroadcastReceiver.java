/*
 * Filters for ACTION_TIMEZONE_CHANGED, injects its fields and compares TimeZone.getDefault() with
 * the id stored in MessengerSettings. On a difference, it asks ProfileInteractor asynchronously
 * whether time zone sharing is on before raising the dialog flag.
 */
package com.meltarix.portal.mobilemessenger.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.model.profile.ProfileInteractor;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;

import java.util.TimeZone;

import javax.inject.Inject;

/**
 * When the device's time zone changes and the user shares a time zone, the next start asks whether
 * to update the shared one.
 */
public class TimeZoneChangedBroadcastReceiver extends BroadcastReceiver {

    @Inject
    AndroidClock clock;
    @Inject
    MessengerSettings messengerSettings;
    @Inject
    ProfileInteractor profileInteractor;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions return before injection, so they never touch the component.
        if (!Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
            return;
        }
        MessengerModule.INSTANCE.getLibComponent().inject(this);
        String newTimeZoneId = TimeZone.getDefault().getID();
        // Nothing here stores the new id; if it still differs at the next change broadcast, the
        // check passes again.
        if (newTimeZoneId.equals(messengerSettings.getTimezoneId())) {
            return;
        }
        // The answer may arrive after onReceive returns; an error leaves the flag unchanged.
        profileInteractor.isTimeZoneEnabled().subscribe(enabled -> {
            if (enabled) {
                messengerSettings.setShouldShowTimeZoneDialog(true);
            }
        }, e -> { });
    }
}
