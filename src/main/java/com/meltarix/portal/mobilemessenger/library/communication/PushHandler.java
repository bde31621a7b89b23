/*
 * Adds two messenger calls to the host Push contract: resending an unsent token and handling a raw
 * payload.
 */
package com.meltarix.portal.mobilemessenger.library.communication;

import android.os.Bundle;

import com.meltarix.portal.android.lib.moduleintegrator.module.Push;

public interface PushHandler extends Push {

    void ensurePushTokenSent();

    void handlePush(Bundle payload);
}
