/*
 * A retained fragment with no UI that holds one PublicDirectoryUpdater, so that public-key lookups
 * survive activity recreation. The updater is created on the first checkEmail call, using that
 * call's account id. Later calls reuse it even if they pass a different account id.
 * checkAndDownloadPublicKeys calls checkEmail once for each address. importPublicKeys does
 * nothing, and getPublicKeys returns an empty list, until some check has created the updater, so a
 * check has to come first.
 */
package com.meltarix.portal.ui.pgp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meltarix.android.pgp.openpgp.PGPKeyInfoWrapper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.EmailAddress;
import com.meltarix.portal.ui.pgp.publicdirectory.PublicDirectoryUpdater;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Headless fragment that manages PublicDirectoryUpdater.
 */
public class HeadlessPublicDirectoryUpdaterFragment extends Fragment {
    public static final String TAG = HeadlessPublicDirectoryUpdaterFragment.class.getCanonicalName();

    private PublicDirectoryUpdater publicDirectoryUpdater;

    public static HeadlessPublicDirectoryUpdaterFragment newInstance() {
        return new HeadlessPublicDirectoryUpdaterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the publicDirectoryUpdater field, and any lookup state it
        // holds, across configuration changes.
        setRetainInstance(true);
    }

    public void checkEmail(EmailAddress emailAddress, long accountId) {
        if (publicDirectoryUpdater == null) {
            publicDirectoryUpdater = new PublicDirectoryUpdater(accountId);
        }
        publicDirectoryUpdater.checkEmail(ComponentProvider.getApplicationComponent().getApplicationContext(),
                emailAddress);
    }

    public void checkAndDownloadPublicKeys(Set<EmailAddress> emailAddresses, long accountId) {
        for (EmailAddress emailAddress : emailAddresses) {
            checkEmail(emailAddress, accountId);
        }
    }

    /**
     * Import downloaded public keys in corresponding account.
     */
    public void importPublicKeys() {
        if (null == publicDirectoryUpdater) {
            return;
        }
        publicDirectoryUpdater.importKeys(ComponentProvider.getApplicationComponent().getApplicationContext());
    }

    public List<PGPKeyInfoWrapper> getPublicKeys(Set<EmailAddress> expectedEmailAddresses) {
        if (null == publicDirectoryUpdater) {
            return Collections.emptyList();
        }
        // Passes the expected addresses on, so the updater returns only the key info it keeps for
        // those addresses.
        return publicDirectoryUpdater.getKeysInfoDropOthers(expectedEmailAddresses);
    }
}
