/*
 * Reacts to any broadcast it receives, ignoring the intent's action and extras, by handing a new
 * AndroidAccountUpdateHandlerCommand to the executor this receiver instance holds.
 */
package com.meltarix.portal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;

public final class OnAccountsChangedReceiver extends BroadcastReceiver {

    private final RxCommandExecutor rxCommandExecutor = new RxCommandExecutor();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        rxCommandExecutor.execute(new AndroidAccountUpdateHandlerCommand());
    }
}
