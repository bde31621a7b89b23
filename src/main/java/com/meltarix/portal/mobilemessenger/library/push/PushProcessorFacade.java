/*
 * Routes a push payload to the first registered PushProcessor whose canHandlePush accepts it and
 * returns that processor's result. When no processor matches, it returns an error Single instead
 * of throwing.
 */
package com.meltarix.portal.mobilemessenger.library.push;

import android.os.Bundle;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;

import java.util.Set;

import javax.inject.Inject;

import rx.Single;

public class PushProcessorFacade {

    private static final String LOG_TAG = "PushProcessorFacade";

    private final Set<PushProcessor> pushProcessors;

    @SuppressWarnings("WeakerAccess")
    @Inject
    public PushProcessorFacade(Set<PushProcessor> pushProcessors) {
        this.pushProcessors = pushProcessors;
    }

    /**
     * Process push payload using {@link PushProcessor#processPush(Bundle)}.
     *
     * @param pushPayload a push to be processed
     * @return result of push processing, <code>true</code> if push was processed otherwise <code>false</code>
     */
    public Single<Boolean> processPush(Bundle pushPayload) {
        PushProcessor pushProcessor = getPushProcessor(pushPayload);
        if (pushProcessor == null) {
            LogUtils.w(LOG_TAG, "No PushProcessor to process push payload: " + pushPayload);
            return Single.error(new IllegalArgumentException("Can't find PushProcessor to process push payload"));
        }
        LogUtils.d(LOG_TAG, "Processing push payload: " + pushPayload);
        return pushProcessor.processPush(pushPayload);
    }

    private PushProcessor getPushProcessor(Bundle intent) {
        // Takes the first match in the set's iteration order, so if two processors accept the same
        // payload, that order decides which one runs. A null payload matches neither of the
        // processors in this package, since both reject null.
        for (PushProcessor pushProcessor : pushProcessors) {
            if (pushProcessor.canHandlePush(intent)) {
                return pushProcessor;
            }
        }
        return null;
    }
}
