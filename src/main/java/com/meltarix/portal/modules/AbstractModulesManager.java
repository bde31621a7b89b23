package com.meltarix.portal.modules;

import android.content.Intent;
import android.text.TextUtils;

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * <p>
 * Abstraction for the purpose of the app of managing {@link ModulesAdapter}s.
 * </p>
 * Handles Intents and user interactions in a central place.
 */
public abstract class AbstractModulesManager {

    public static final String PUSH_MESSAGE_TYPE = "type";

    /**
     * All enabled modules, in display order.
     */
    protected final List<ModulesAdapter> orderedEnabledModules = new ArrayList<>(3);

    /**
     * All modules, used to look up tab positions.
     */
    protected final List<ModulesAdapter> allModules = new ArrayList<>(3);

    /**
     * @return an ordered list of enabled modules.
     */
    public List<ModulesAdapter> getOrderedEnabledModules() {
        // Returns the live list, not a copy; changes by callers alter what every broadcast below
        // reaches.
        return orderedEnabledModules;
    }

    /**
     * @param moduleType for which the position is being searched.
     * @return the position of the module's tab, or -1 if there is none.
     */
    public int getIndexOfTab(ModuleType moduleType) {
        // Searches allModules rather than the enabled list, so the index is the position among all
        // modules; -1 stays when none matches.
        int index = -1;

        for (int i = 0; i < allModules.size(); i++) {
            ModulesAdapter adapter = allModules.get(i);
            if (adapter.getModuleType() == moduleType) {
                index = i;
                // Stops at the first match, so a duplicate module type later in the list is never
                // returned.
                break;
            }
        }

        return index;
    }

    /**
     * Registers all modules for push.
     *
     * @param pushToken last push token
     */
    public void registerAllModulesForPush(String pushToken) {
        // Only enabled modules register, in display order.
        for (ModulesAdapter adapter : orderedEnabledModules) {
            Timber.d("registerAllModulesForPush - %s", adapter.getTabName());
            adapter.registerPush(pushToken);
        }
    }

    /**
     * Pass the {@link Intent} from incoming FirebaseCloudMessages and let the modules handle them.
     *
     * @param intent that contains data for further processing
     * @return true if at least one module handled the message
     */
    @SuppressWarnings("WeakerAccess")
    public boolean passPushMessageToAllModules(Intent intent) {
        boolean messageProcessed = false;

        // Without the type extra no module is asked and the result is false.
        if (intent.hasExtra(PUSH_MESSAGE_TYPE)) {
            for (ModulesAdapter adapter : orderedEnabledModules) {
                String supportedPushMessageType = adapter.getSupportedFCMType();
                // Read again on each pass; a missing value gives null, which TextUtils.equals
                // matches only against a null supported type.
                String pushMessageType = intent.getExtras().getString(PUSH_MESSAGE_TYPE);

                // Every module with a matching type handles the message; there is no early exit
                // after the first.
                if (TextUtils.equals(supportedPushMessageType, pushMessageType)) {
                    adapter.handlePushMessage(intent);
                    messageProcessed = true;
                }
            }
        }

        return messageProcessed;
    }

    /**
     * Delete the given account from all tabs.
     */
    public void deleteAccount(HostAccount account) {
        for (ModulesAdapter adapter : orderedEnabledModules) {
            adapter.onAccountDeleted(account);
        }
    }

    /**
     * Add the given account to all tabs.
     */
    public void addAccount(HostAccount account) {
        for (ModulesAdapter adapter : orderedEnabledModules) {
            adapter.onAccountAdded(account);
        }
    }

    /**
     * Notifies modules that login token has been refreshed.
     */
    public void refreshedLoginToken(HostAccount account) {
        for (ModulesAdapter adapter : orderedEnabledModules) {
            adapter.onTokenRefreshed(account);
        }
    }

    /**
     * Notifies modules that account is been selected.
     */
    public void onAccountSelected(HostAccount account) {
        for (ModulesAdapter adapter : orderedEnabledModules) {
            adapter.onAccountSelected(account);
        }
    }

    /**
     * Notify modules whether PIN locking is configured.
     *
     * @param pinLocked true if set and false if not.
     */
    public void onPinLockingConfigured(Boolean pinLocked) {
        // The Boolean is passed unboxed-free, so a null reaches each module as is.
        for (ModulesAdapter adapter : orderedEnabledModules) {
            adapter.onPinLockingConfigured(pinLocked);
        }
    }
}
