/*
 * Decides whether a hint popup may be shown by checking its PclDisplayFilter against the current
 * account, the online storage tab, the stored auto upload setting and the display count so far.
 * setCurrentAccount has to be called first; until then the account is treated as lacking cloud
 * support.
 */
package com.meltarix.portal.pcl;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.android.pcl.validation.DisplayFilterValidator;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.Capability;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount;
import com.meltarix.portal.modules.AbstractModulesManager;
import com.meltarix.portal.modules.ModuleType;

import javax.inject.Inject;

public class HintPopupDisplayValidator extends DisplayFilterValidator<PclDisplayFilter> {

    private final Context context;
    private final AbstractModulesManager modulesManager;
    private boolean currentAccountSupportsCloud;

    @Inject
    public HintPopupDisplayValidator(Context context, MailApplication application) {
        super(PclDisplayFilter.class);
        this.context = context;
        modulesManager = application.getModulesManager();

    }

    @Override
    public boolean isValid(PclDisplayFilter filter, int displayCount) {
        // && binds before ||, so this fails when the filter needs cloud and the account has none,
        // or whenever there is no online storage tab at all (index -1).
        if (filter.isCurrentAccountSupportsCloud() && !currentAccountSupportsCloud
                || modulesManager.getIndexOfTab(ModuleType.ONLINE_STORAGE) == -1) {
            return false;
        }

        if (filter.isAutoUploadDisabled() && isAutoUploadEnabled()) {
            return false;
        }

        // A limit of 0 or less means unlimited. With a limit of 3, a displayCount of 2 passes and
        // a count of 3 fails.
        if (filter.getMaxDisplayCount() > 0 && filter.getMaxDisplayCount() <= displayCount) {
            return false;
        }

        return true;
    }

    public void setCurrentAccount(HostAccount hostAccount) {
        currentAccountSupportsCloud = hostAccount.getCapabilities().contains(Capability.CLOUD);
    }

    private boolean isAutoUploadEnabled() {
        // Reads the private autoupload_prefs file and treats a missing autoupload_enabled key as
        // disabled.
        SharedPreferences sharedPreferences = context.getSharedPreferences("autoupload_prefs", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("autoupload_enabled", false);
    }

}
