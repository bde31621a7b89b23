package com.meltarix.portal.k9ui.login;

import com.melletix.k9.Account;

/**
 * There is only one account at a time during the login/setup process.
 * Therefore it's sufficient to share this account between all the fragments
 * instead of giving it to every Fragment as an parameter.
 */
public interface AccountHolder {

    /**
     * Every setup fragment reads and writes the same single account through this holder.
     */
    void setAccount(Account account);

    Account getAccount();
}
