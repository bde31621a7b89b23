package com.meltarix.portal.event;

/**
 * Event carrying only an account id, fixed at construction and read through getAccountId.
 */
public class ShowPGPSetupWizard {

    private final long accountId;

    public ShowPGPSetupWizard(long accountId) {
        this.accountId = accountId;
    }

    public long getAccountId() {
        return accountId;
    }
}
