/*
 * Lets the user choose POP3 or IMAP for the account held in the inherited mAccount, then moves on
 * to the incoming-server settings. A click on either button rewrites the account's store URI and
 * opens AccountSetupDetailsActivity with the makeDefault flag taken from the intent. The activity
 * then finishes whatever the outcome. Any exception while building or parsing URIs is logged and
 * shown as a toast.
 */
package com.melletix.k9.activity.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.melletix.k9.Account;
import com.melletix.k9.R;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.UserData;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;

import java.net.URI;

import javax.inject.Inject;

import timber.log.Timber;

public class AccountSetupSelectAccountTypeActivity extends K9SetupActivity implements View.OnClickListener {
    private static final String EXTRA_MAKE_DEFAULT = "makeDefault";
    private boolean mMakeDefault;

    @Inject
    Tracker trackerHelper;

    /**
     * The account travels as its UUID under the "account" key, and makeDefault under
     * EXTRA_MAKE_DEFAULT; a missing flag reads as false.
     */
    public static void actionSelectAccountType(Context context, Account account,
            boolean makeDefault) {
        Intent i = new Intent(context, AccountSetupSelectAccountTypeActivity.class);
        i.putExtra("account", account.getUuid());
        i.putExtra(EXTRA_MAKE_DEFAULT, makeDefault);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ComponentProvider.getApplicationComponent().inject(this);

        setContentView(R.layout.account_setup_account_type);
        setupToolbar();
        findViewById(R.id.pop).setOnClickListener(this);
        findViewById(R.id.imap).setOnClickListener(this);
        mMakeDefault = getIntent().getBooleanExtra(EXTRA_MAKE_DEFAULT, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackerHelper.callTracker(TrackerSection.SETUPWIZARD);
    }

    private void onPop() {
        try {
            // Without a store URI, a placeholder with host "pop3server" and no port (-1) is stored
            // so the details screen has a POP3 URI to edit.
            if (mAccount.getStoreUri() == null) {
                URI uri = new URI("pop3", "", "pop3server", -1, null, null, null);
                mAccount.setStoreUri(uri.toString());
            } else {
                // With an existing URI, its host is reused as the domain and UserData extracts the
                // username and password from it; the helper then rewrites the account's URIs for
                // POP3 on that domain.
                URI uri = new URI(mAccount.getStoreUri());
                String domain = uri.getHost();

                UserData userdata = new UserData(uri);
                AccountSetupHelper.setPop3UrisForDomain(domain, userdata.getUsername(), userdata.getPassword(), mAccount);
            }
            AccountSetupDetailsActivity.actionIncomingSettings(this, mAccount, mMakeDefault);
        } catch (Exception e) {
            failure(e);
        }
    }

    private void onImap() {
        try {
            // Same rule as onPop, but with the IMAP scheme and host "imapserver".
            if (mAccount.getStoreUri() == null) {
                URI uri = new URI("imap", "", "imapserver", -1, null, null, null);
                mAccount.setStoreUri(uri.toString());
            } else {
                URI uri = new URI(mAccount.getStoreUri());
                String domain = uri.getHost();

                UserData userdata = new UserData(uri);
                AccountSetupHelper.setIMAPUrisForDomain(domain, userdata.getUsername(), userdata.getPassword(), mAccount);
            }
            AccountSetupDetailsActivity.actionIncomingSettings(this, mAccount, mMakeDefault);
        } catch (Exception e) {
            failure(e);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.pop) {
            onPop();

        } else if (id == R.id.imap) {
            onImap();
        }
        // Runs after every click, including failed ones and clicks on other views, so this screen
        // never stays open after a click.
        finish();
    }

    /**
     * Logs the exception, then shows a long toast that puts its message into the bad-URI string;
     * the application context is used for the toast.
     */
    private void failure(Exception use) {
        Timber.e(use, "Failure");
        String toastText = getString(R.string.account_setup_bad_uri, use.getMessage());

        Toast toast = Toast.makeText(getApplication(), toastText, Toast.LENGTH_LONG);
        toast.show();
    }

}
