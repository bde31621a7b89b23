/*
 * Gives a module what it needs from the host application in one place. That covers account data
 * and views, navigation intents, and sub-interfaces for tracking, storage, locking, account
 * events, crash reporting and remote configuration, plus a few requests the module can make of the
 * host.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import java.util.Collection;

public interface HostApi {

    Application getApplication();

    boolean isAllInOne();

    HostAccount getCurrentSelectedAccount();

    Collection<? extends HostAccount> getAccountsList();

    Fragment getAccountsFragment();

    boolean isModuleAllowedToManageAccounts();

    Intent getLoginActivityIntent();

    Intent getLauncherActivityIntent();

    HostTracker getHostTracker();

    void dismissAttentionMessage(int attentionMessageId);

    Directories getDirectories();

    LockScreen getLockScreen();

    ModuleAccountEvents getModuleAccountEvents();

    /**
     * The key is meant to be one of the FragmentKey constants, as the annotation marks.
     */
    Fragment getFragment(@FragmentKey String fragmentKey, Bundle bundle);

    CrashReporter getCrashReporter();

    void requestFirebaseInitialization();

    void requestInstanceIdRemoval();

    RemoteConfigsRepository getRemoteConfigsRepository();
}
