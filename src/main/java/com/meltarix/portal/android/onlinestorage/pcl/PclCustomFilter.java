/*
 * Mutable holder for two filter conditions that OnlineStorageCustomValidator reads: whether a Luca
 * account is needed and which autobackup status is required.
 */
package com.meltarix.portal.android.onlinestorage.pcl;

/**
 * Custom PCL filter values, checked by OnlineStorageCustomValidator.
 */
public class PclCustomFilter {

    private boolean isLucaAccountRequired;
    /**
     * Null sets no autobackup condition; any value other than the PclRequiredStatusValues
     * constants makes the validator reject the filter.
     */
    private String requiredAutobackupStatus;

    public boolean isLucaAccountRequired() {
        return isLucaAccountRequired;
    }

    public void setIsLucaAccountRequired(boolean lucaAccountRequired) {
        isLucaAccountRequired = lucaAccountRequired;
    }

    public String getRequiredAutobackupStatus() {
        return requiredAutobackupStatus;
    }

    public void setRequiredAutobackupStatus(String requiredAutobackupStatus) {
        this.requiredAutobackupStatus = requiredAutobackupStatus;
    }
}
