/*
 * Lets a module ask the host to delete an account by id, or report an expired token with its
 * response code.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host;

import android.app.Activity;

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount;

public interface ModuleAccountEvents {

    void deleteAccount(String accountId);

    void onTokenExpired(Activity activity, HostAccount hostAccount, int responseCode);
}
