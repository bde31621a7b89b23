package com.meltarix.portal.ui.login;

import com.meltarix.portal.account.Account;

/**
 * Interface which classes can use to provide an {@link Account} reference.
 */
public interface AccountHolder {
    /**
     * No null rule is stated here, so that is up to each implementation.
     */
    void setAccount(Account account);

    Account getAccount();
}
