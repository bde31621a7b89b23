package com.meltarix.portal.mobilemessenger.library.push;

import android.os.Bundle;

import rx.Single;

/**
 * One implementation per push type; PushProcessorFacade picks the first one that accepts a
 * payload.
 */
public interface PushProcessor {

    /**
     * Checks if this processor can process the given push notification bundle.
     *
     * @param bundle - The push data to process.
     * @return true - if this push processor can process the push notification data, false - if not
     */
    boolean canHandlePush(Bundle bundle);

    /**
     * Processes the given push payload.
     * <p>
     * Don't forget to call {@link #canHandlePush(Bundle)} with payload to verify that this processor can process the payload.
     * </p>
     *
     * @param pushPayload - payload to process
     * @return result <code>true</code> if push was processed otherwise <code>false</code>
     */
    Single<Boolean> processPush(Bundle pushPayload);
}
