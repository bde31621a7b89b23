/*
 * On any broadcast it receives, builds a PinLockManager for the given context and calls
 * resetOnBoot, without checking the intent's action.
 */
package com.meltarix.portal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltarix.portal.ui.pinlock.PinLockManager;

public class PinLockBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        PinLockManager pinLockManager = new PinLockManager(context);
        pinLockManager.resetOnBoot();
    }
}
