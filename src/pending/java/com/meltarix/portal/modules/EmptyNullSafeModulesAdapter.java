/*
 * Stands in for a missing module: the single shared instance answers every ModulesAdapter call
 * after logging an error through Timber, so callers can hold it instead of null. Most methods
 * return a neutral value, but three throw UnsupportedOperationException and getIAPConfig returns
 * null, so callers that reach those must check for this instance first.
 */
package com.meltarix.portal.modules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meltarix.portal.android.lib.moduleintegrator.module.IAPConfig;
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleFragmentApi;

import timber.log.Timber;

/**
 * Null object adapter that logs a warning for every call.
 */
class EmptyNullSafeModulesAdapter extends ModulesAdapter {
    /**
     * Compare against this reference to detect the placeholder; the private constructor keeps it
     * the only instance.
     */
    public final static ModulesAdapter NULL_OBJECT = new EmptyNullSafeModulesAdapter();

    private EmptyNullSafeModulesAdapter() {}

    @Override
    public void registerPush(String registrationId) {
        Timber.e("Warning! registerPush for null object called!");
    }

    @Override
    public void handlePushMessage(Intent intent) {
        Timber.e("Warning! handlePushMessage for null object called!");
    }

    @Override
    public Intent getIntentToSettingsActivity(Context context) {
        Timber.e("Warning! getIntentToSettingsActivity for null object called!");
        // A new Intent with no action or component set, not a route to any settings screen.
        return new Intent();
    }

    @Override
    public String getSupportedFCMType() {
        Timber.e("Warning! getSupportedFCMType for null object called!");
        return "";
    }

    @Override
    public boolean isPushSupported() {
        Timber.e("Warning! isPushSupported for null object called!");
        return false;
    }

    @Override
    public boolean shouldModuleBeEnabled(Context context) {
        Timber.e("Warning! shouldModuleBeEnabled for null object called!");
        // Unlike isEnabled, this reports true, so a check on this method alone does not filter the
        // placeholder out.
        return true;
    }

    @Override
    public Fragment getNavigationDrawerFragment(Bundle args) {
        Timber.e("Warning! getNavigationDrawerFragment for null object called!");
        throw new UnsupportedOperationException();
    }

    @Override
    public ModuleFragmentApi getMainFragment(Bundle args) {
        Timber.e("Warning! getMainFragment for null object called!");
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isEnabled() {
        Timber.e("Warning! isEnabled for null object called!");
        return false;
    }

    @Override
    public ModuleType getModuleType() {
        Timber.e("Warning! getModuleType for null object called!");
        // OTHER rather than null, so code that branches on the type still gets a value.
        return ModuleType.OTHER;
    }

    @Override
    public String getTabName() {
        Timber.e("Warning! getTabName for null object called!");
        return "";
    }

    @Override
    public int getTabIcon() {
        Timber.e("Warning! getTabIcon for null object called!");
        throw new UnsupportedOperationException();
    }

    @Override
    public IAPConfig getIAPConfig() {
        Timber.e("Warning! getIAPConfig for null object called!");
        return null;
    }
}
