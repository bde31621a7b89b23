/*
 * Supplies the Cast framework's configuration: a fixed receiver application id and a media
 * notification with rewind, play/pause, forward and stop-casting buttons. No extra session
 * providers are added, so only the framework's own Cast sessions are used.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {

        List<String> buttonActions = new ArrayList<>();
        buttonActions.add(MediaIntentReceiver.ACTION_REWIND);
        buttonActions.add(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK);
        buttonActions.add(MediaIntentReceiver.ACTION_FORWARD);
        buttonActions.add(MediaIntentReceiver.ACTION_STOP_CASTING);

        // These are indices into buttonActions for the compact notification view: index 1 is
        // ACTION_TOGGLE_PLAYBACK and index 3 is ACTION_STOP_CASTING.
        int[] compatButtonActionsIndices = new int[]{1, 3};

        String castApplicationId = "CC1AD845";
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setActions(buttonActions, compatButtonActionsIndices)
                .setSkipStepMs(30000L)
                .build();

        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .build();

        return new CastOptions.Builder()
                .setReceiverApplicationId(castApplicationId)
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    /**
     * An empty list means the Cast framework registers no session types beyond its defaults.
     */
    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return Collections.emptyList();
    }
}
