/*
 * Builds the base URL for brain tracking requests. It starts from a URL string resource and
 * appends the app package, the user id, the client id, the timestamp and, when known, the country
 * as query parameters. It throws BaseURLNotReadyException while MessengerSettings holds no user
 * id, and it reads the country from TrackingInfo.
 */
package com.meltarix.portal.mobilemessenger.library.analytics;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.meltarix.portal.androidbraintracker.BaseURLCreator;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

/**
 * Base URL of the brain tracking events: the user, client, brand and sign-up facts as query parameters.
 * Not ready while the user has not signed up yet.
 */
public class BrainBaseURLCreator implements BaseURLCreator {

    private final Context context;
    private final MessengerSettings messengerSettings;
    private final TrackingInfo trackingInfo;

    public BrainBaseURLCreator(Context context, MessengerSettings messengerSettings, TrackingInfo trackingInfo) {
        this.context = context;
        this.messengerSettings = messengerSettings;
        this.trackingInfo = trackingInfo;
    }

    @NonNull
    @Override
    public String createBaseURL(long timestamp) throws BaseURLNotReadyException {
        String userId = messengerSettings.getUserId();
        // No stored user id means no sign-up yet. Throwing reports the URL as not ready instead of
        // sending a request without a user.
        if (userId == null) {
            throw new BaseURLNotReadyException();
        }
        // Uri.Builder encodes each value, so a user id "a b" is appended as user=a%20b.
        Uri.Builder builder = Uri.parse(context.getString(R.string.messenger_brain_url)).buildUpon()
                .appendQueryParameter("app", context.getPackageName())
                .appendQueryParameter("user", userId)
                .appendQueryParameter("client", messengerSettings.getClientId())
                .appendQueryParameter("ts", String.valueOf(timestamp));
        // The country is optional. A null code leaves the parameter out instead of sending it
        // empty.
        if (trackingInfo.getCountryCode() != null) {
            builder.appendQueryParameter("country", trackingInfo.getCountryCode());
        }
        return builder.build().toString();
    }
}
