/*
 * Keeps one PublicDirectoryUpdater inside a view-less fragment that survives configuration
 * changes, so work done on it is not lost on rotation. The updater is created lazily by checkEmail
 * or removeEmail with the account id passed to that first call. importPublicKeys and getPublicKeys
 * only act on email addresses checked earlier, so callers check addresses first and import or read
 * keys afterwards.
 */
package com.meltarix.portal.k9ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meltarix.android.pgp.openpgp.PGPKeyInfoWrapper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.EmailAddress;
import com.meltarix.portal.ui.pgp.publicdirectory.PublicDirectoryUpdater;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class HeadlessPublicDirectoryUpdaterFragment extends Fragment {

    public static final String TAG = HeadlessPublicDirectoryUpdaterFragment.class.getCanonicalName();

    /**
     * THe updater instance that updates the
     * public keyring
     */
    private PublicDirectoryUpdater publicDirectoryUpdater;

    /**
     * Creates a new instance
     * @return a new instance
     */
    public static HeadlessPublicDirectoryUpdaterFragment newInstance() {
        return new HeadlessPublicDirectoryUpdaterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps publicDirectoryUpdater alive across activity recreation.
        setRetainInstance(true);
    }

    public void checkEmail(EmailAddress email, long accountId) {
        // Only the first call's accountId is used; later calls with a different account id reuse
        // the existing updater.
        if (publicDirectoryUpdater == null) {
            publicDirectoryUpdater = new PublicDirectoryUpdater(accountId);
        }
        // The application context is passed instead of the activity, so the updater never receives
        // a short-lived activity context.
        publicDirectoryUpdater.checkEmail(ComponentProvider.getApplicationComponent().getApplicationContext(), email);
    }

    public void checkAndDownloadPublicKeys(Set<EmailAddress> addressesToCheck, long accountId) {
        // An empty set does nothing and leaves the updater uncreated.
        for (EmailAddress address : addressesToCheck) {
            checkEmail(address, accountId);
        }
    }

    public void importPublicKeys() {
        // Before any address was checked there is nothing to import, so the call is silently
        // skipped.
        if (publicDirectoryUpdater != null) {
            publicDirectoryUpdater.importKeys(ComponentProvider.getApplicationComponent().getApplicationContext());
        }
    }

    public List<PGPKeyInfoWrapper> getPublicKeys(Set<EmailAddress> addressesToCheck) {
        // Returns an empty list when nothing has been checked yet; otherwise the updater returns
        // key info for the given addresses and drops the others.
        return publicDirectoryUpdater == null?
                Collections.<PGPKeyInfoWrapper>emptyList()
                : publicDirectoryUpdater.getKeysInfoDropOthers(addressesToCheck);
    }

    public void removeEmail(String email, long accountId) {
        // Like checkEmail, removal creates the updater with this account id only when none exists.
        if (publicDirectoryUpdater == null) {
            publicDirectoryUpdater = new PublicDirectoryUpdater(accountId);
        }
        publicDirectoryUpdater.removeEmail(ComponentProvider.getApplicationComponent().getApplicationContext(), email);
    }

}
