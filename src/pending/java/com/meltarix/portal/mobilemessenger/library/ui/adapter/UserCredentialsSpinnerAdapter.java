/*
 * Shows an array of user tokens in a spinner: each token's email becomes one row string, laid out
 * with row_user_credentials_spinner.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.meltarix.portal.android.lib.moduleintegrator.host.model.UserToken;
import com.meltarix.portal.mobilemessenger.library.R;

public class UserCredentialsSpinnerAdapter extends ArrayAdapter<String> {


    /**
     * Constructor.
     *
     * @param context the context
     * @param users   the array of users to display
     */
    public UserCredentialsSpinnerAdapter(Context context, UserToken[] users) {
        super(context, R.layout.row_user_credentials_spinner, extractEmails(users));
    }

    /**
     * Builds an array with one email per token, so spinner position i corresponds to users[i]. A
     * null array or a null entry throws NullPointerException.
     */
    private static String[] extractEmails(UserToken[] users) {

        String emails[] = new String[users.length];
        for (int i = 0; i < users.length; i++) {
            emails[i] = users[i].getEmail();
        }
        return emails;
    }


}
