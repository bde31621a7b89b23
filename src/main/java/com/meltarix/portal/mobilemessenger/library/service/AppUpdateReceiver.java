/*
 * Handles the package-replaced broadcast by logging it and, only once the messenger module is
 * ready, injecting its manager and handing the context and intent to it. If the module is not
 * ready, the broadcast is logged and nothing else happens.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.cleanup.AppUpdateReceiverManager;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;

import javax.inject.Inject;

public class AppUpdateReceiver extends BroadcastReceiver {

    private static String LOG_TAG = AppUpdateReceiver.class.getSimpleName();

    @Inject
    AppUpdateReceiverManager appUpdateReceiverManager;

    public AppUpdateReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d(LOG_TAG, "Received MY_PACKAGE_REPLACED");
        if(MessengerModule.INSTANCE.isModuleReady()) {
            // Injection must come first, because the manager field stays unset until this call.
            MessengerModule.INSTANCE.getLibComponent().inject(this);
            appUpdateReceiverManager.doOnUpdate(context, intent);
        }
    }
}
