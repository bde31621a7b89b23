/*
 * Wraps a module's ModuleApi so the host can call the module's push, settings and fragment entry
 * points whether or not the module may run. The constructor starts the module first. Only when the
 * module may run does it then fetch the three sub-APIs it delegates to, and every method that uses
 * them checks the run flag. Tab name, icon and module type are stored for callers. NULL_OBJECT is
 * an instance whose methods all log an error instead of delegating.
 */
package com.melletix.k9.modules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meltarix.portal.android.lib.moduleintegrator.module.Fragments;
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleFragmentApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.Push;
import com.meltarix.portal.android.lib.moduleintegrator.module.Settings;

import timber.log.Timber;

public class ModulesActionsVersioningAdapter implements Fragments, Push, Settings {
    private ModuleApi moduleApi;
    private Push push;
    private Settings settings;
    private Fragments fragments;
    /**
     * Boxed flag that the constructor sets from a primitive, so it is non-null there; NULL_OBJECT
     * leaves it null, but its overrides never read it.
     */
    private Boolean canRun;
    private ModuleType moduleType;
    private String tabName;
    private int tabIcon;

    public ModulesActionsVersioningAdapter(ModuleApi moduleApi, Context context, boolean canRun,
                                           ModuleType moduleType, String tabName, int tabIcon) {
        // onCreate runs before the sub-APIs are fetched and receives canRun itself, so the module
        // is initialised even when it may not run; the host API gets the module type's string
        // form.
        moduleApi.onCreate(context, new MailHostApi(context, moduleType.toString()), canRun);
        this.moduleApi = moduleApi;
        // When canRun is false, settings, fragments and push stay null, which is why each method
        // that uses them tests canRun first.
        if (canRun) {
            settings = moduleApi.getSettings();
            fragments = moduleApi.getFragments();
            push = moduleApi.getPush();
        }
        this.canRun = canRun;
        this.moduleType = moduleType;
        this.tabName = tabName;
        this.tabIcon = tabIcon;

    }

    /**
     * Used only to build NULL_OBJECT; it leaves every field unset.
     */
    private ModulesActionsVersioningAdapter() {
    }

    @Override
    public void registerPush(String token) {
        // Push calls are silently dropped for a module that may not run.
        if (canRun) {
            push.registerPush(token);
        }
    }

    @Override
    public void handlePushMessage(Intent intent) {
        if (canRun) {
            push.handlePushMessage(intent);
        }
    }

    @Override
    public String getSupportedGCMType() {
        // A module that may not run reports an empty type rather than failing.
        if (canRun) {
            return push.getSupportedGCMType();
        }
        return "";
    }

    /**
     * Unlike the push methods, this and the next two methods delegate straight to moduleApi
     * regardless of canRun.
     */
    public boolean isPushSupported() {
        return moduleApi.isPushSupported();
    }

    public boolean shouldModuleBeEnabled(Context context) {
        return moduleApi.shouldModuleBeEnabled(context);
    }

    public String getGCMSenderId(Context context) {
        return moduleApi.getGCMSenderId(context);
    }

    @Override
    public Intent getIntentToSettingsActivity(Context context) {
        // Settings and fragment access throw IllegalStateException instead of returning a
        // placeholder, because the sub-API was never fetched when canRun is false.
        if (!canRun) {
            throw new IllegalStateException("Module is not allowed to run");
        }
        return settings.getIntentToSettingsActivity(context);
    }

    @Override
    public Fragment getNavigationDrawerFragment(Bundle bundle) {
        if (!canRun) {
            throw new IllegalStateException("Module is not allowed to run");
        }
        return fragments.getNavigationDrawerFragment(bundle);
    }

    @Override
    public ModuleFragmentApi getMainFragment(Bundle bundle) {
        if (!canRun) {
            throw new IllegalStateException("Module is not allowed to run");
        }
        return fragments.getMainFragment(bundle);
    }

    /**
     * Reports the flag given at construction, not the result of moduleApi.shouldModuleBeEnabled.
     */
    public boolean isEnabled() {
        return canRun;
    }

    public ModuleType getModuleType() {
        return moduleType;
    }

    public String getTabName() {
        return tabName;
    }

    public int getTabIcon() {
        return tabIcon;
    }

    /**
     * Account removal only reaches modules that may run.
     */
    public void accountDeleted(String email) {
        if (canRun) {
            moduleApi.accountDeleted(email);
        }
    }

    /**
     * Anonymous subclass that overrides every public method to log an error first. Most methods
     * then return false, an empty string, an empty Intent or ModuleType.OTHER. The two fragment
     * getters and getTabIcon throw UnsupportedOperationException instead. Note that
     * shouldModuleBeEnabled returns true here while isEnabled returns false.
     */
    public static final ModulesActionsVersioningAdapter NULL_OBJECT = new ModulesActionsVersioningAdapter() {
        @Override
        public void registerPush(String token) {
            Timber.e("Warning! Null object called!");
        }

        @Override
        public void handlePushMessage(final Intent intent) {
            Timber.e("Warning! Null object called!");
        }

        @Override
        public Intent getIntentToSettingsActivity(Context context) {
            Timber.e("Warning! Null object called!");
            return new Intent();
        }

        @Override
        public String getSupportedGCMType() {
            Timber.e("Warning! Null object called!");
            return "";
        }

        @Override
        public boolean isPushSupported() {
            Timber.e("Warning! Null object called!");
            return false;
        }

        @Override
        public boolean shouldModuleBeEnabled(Context context) {
            Timber.e("Warning! Null object called!");
            return true;
        }

        @Override
        public String getGCMSenderId(Context context) {
            Timber.e("Warning! Null object called!");
            return "";
        }


        @Override
        public Fragment getNavigationDrawerFragment(Bundle bundle) {
            Timber.e("Warning! Null object called!");
            throw new UnsupportedOperationException();
        }

        @Override
        public ModuleFragmentApi getMainFragment(Bundle bundle) {
            Timber.e("Warning! Null object called!");
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean isEnabled() {
            Timber.e("Warning! Null object called!");
            return false;
        }

        @Override
        public ModuleType getModuleType() {
            Timber.e("Warning! Null object called!");
            return ModuleType.OTHER;
        }

        @Override
        public String getTabName() {
            Timber.e("Warning! Null object called!");
            return "";
        }

        @Override
        public int getTabIcon() {
            Timber.e("Warning! Null object called!");
            throw new UnsupportedOperationException();
        }

        @Override
        public void accountDeleted(String email) {
            Timber.e("Warning! Null object called!");
        }
    };
}
