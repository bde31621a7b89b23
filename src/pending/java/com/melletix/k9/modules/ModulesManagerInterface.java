/*
 * Contract for managing the app's modules: initialising them, listing the enabled ones in order,
 * fanning out push tokens and messages, and removing accounts.
 */
package com.melletix.k9.modules;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface ModulesManagerInterface {

    List<String> getGCMSenderIds(Context context);

    List<ModulesActionsVersioningAdapter> getOrderedEnabledModules();

    void registerAllModulesForPush(String token);

    boolean passPushMessageToAllModules(Intent intent);

    void initModules(Context applicationContext);

    boolean shouldMessengerBeEnabled(Context applicationContext);

    void removeAccount(String emailAddress);
}
