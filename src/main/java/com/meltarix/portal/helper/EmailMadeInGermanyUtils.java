/*
 * Decides whether an account is one of three supported account kinds and, for those kinds only,
 * keeps a first-run flag in private shared preferences. isFirstTimeRun reads the flag and
 * setFirstTimeRunFalse clears it. The flag sits under a single key, so it is shared by all
 * supported accounts rather than stored per account.
 */
package com.meltarix.portal.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.account.Account;

public class EmailMadeInGermanyUtils {

    private EmailMadeInGermanyUtils() {
    }

    public static boolean isSupportingEmailMadeInGermany(Account account) {
        // A null account counts as unsupported, so both methods below do nothing for it.
        return account != null && (account.isEue() || account.isWEBDE() || account.isGMXNet());
    }

    public static boolean isFirstTimeRun(Context context, Account account) {
        if(isSupportingEmailMadeInGermany(account)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.PREFERENCES_CHIPS,
                    Context.MODE_PRIVATE);
            // The default is true while the key has never been written.
            return sharedPreferences.getBoolean(Constants.STORE_CHIPS_FIRST_RUN, true);
        } else {
            return false;
        }
    }

    public static void setFirstTimeRunFalse(Context context, Account account) {
        if (isSupportingEmailMadeInGermany(account)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.PREFERENCES_CHIPS,
                    Context.MODE_PRIVATE);
            // apply writes to disk asynchronously, but the in-memory value changes at once, so an
            // immediate isFirstTimeRun already sees false.
            sharedPreferences.edit().putBoolean(Constants.STORE_CHIPS_FIRST_RUN, false).apply();
        }
    }

}
