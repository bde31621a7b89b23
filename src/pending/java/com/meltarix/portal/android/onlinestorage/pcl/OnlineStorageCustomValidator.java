/*
 * Decides whether a filter's custom conditions hold on this device: whether a Luca account is
 * required and which autobackup status is required. isValid joins the two checks with a
 * short-circuit AND, so the autobackup state is checked only when the account check passes.
 */
package com.meltarix.portal.android.onlinestorage.pcl;

import com.meltarix.android.pcl.validation.CustomValidator;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;

class OnlineStorageCustomValidator extends CustomValidator<PclCustomFilter> {

    private OnlineStorageAccountManager accountManager;
    private AutoUploadManager autoUploadManager;

    OnlineStorageCustomValidator(OnlineStorageAccountManager accountManager, AutoUploadManager autoUploadManager) {
        super(PclCustomFilter.class);
        this.accountManager = accountManager;
        this.autoUploadManager = autoUploadManager;
    }

    @Override
    public boolean isValid(PclCustomFilter pclCustomFilter) {
        return checkLucaStatus(pclCustomFilter) && checkAutobackupStatus(pclCustomFilter);
    }

    /**
     * A null status sets no condition, and "none" passes whatever the state. "enabled" and
     * "disabled" compare the status with hasUserEnabledAutoUpload. Any other string fails because
     * the switch match is case-sensitive; for example, "Enabled" with a capital letter returns
     * false.
     */
    private boolean checkAutobackupStatus(PclCustomFilter pclCustomFilter) {
        String requiredAutobackupStatus = pclCustomFilter.getRequiredAutobackupStatus();
        if (requiredAutobackupStatus != null) {
            switch (requiredAutobackupStatus) {
                case PclRequiredStatusValues.AUTOBACKUP_STATUS_NONE:
                    return true;
                case PclRequiredStatusValues.AUTOBACKUP_STATUS_DISABLED:
                    return !autoUploadManager.hasUserEnabledAutoUpload();
                case PclRequiredStatusValues.AUTOBACKUP_STATUS_ENABLED:
                    return autoUploadManager.hasUserEnabledAutoUpload();
                default:
                    return false;
            }
        }
        return true;
    }

    /**
     * When no Luca account is required, this passes without calling the account manager.
     */
    private boolean checkLucaStatus(PclCustomFilter pclCustomFilter) {
        if (pclCustomFilter.isLucaAccountRequired()) {
            return lucaAccountAvailable();
        }
        return true;
    }

    private boolean lucaAccountAvailable() {
        return !accountManager.getListOfLucaAccounts().isEmpty();
    }
}
