// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.predicates;

import android.accounts.Account;


public final class AccountEq<T> extends Plain<T>
{
    public AccountEq(Account account)
    {
        super("account_name = ? and account_type = ?", account.name, account.type);
    }
}
