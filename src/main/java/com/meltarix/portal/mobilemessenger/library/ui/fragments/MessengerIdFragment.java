/*
 * Shows, in one text view, a user's name, their phone number or jid, and the hex id of their
 * public key when one is known. A missing jid, or the user's own jid, selects the local user: the
 * number comes from the settings and the key id is computed from the local public key. Any other
 * jid is looked up in the user data and in the stored current public key. Everything is read
 * synchronously in onCreateView, after onCreate has injected the six dependencies.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meltarix.portal.mobilemessenger.crypto.EncryptedDataManager;
import com.meltarix.portal.mobilemessenger.crypto.PrivatePublicKeyEncryption;
import com.meltarix.portal.mobilemessenger.data.PublicKey;
import com.meltarix.portal.mobilemessenger.data.UserDetails;
import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import javax.inject.Inject;

/**
 * Shows a user's messenger id (name, phone number) and the id of the public key the user encrypts
 * with, so two users can compare them.
 */
public class MessengerIdFragment extends Fragment {

    /**
     * Argument key for the user's jid; newFragmentBundle writes it and onCreateView reads it.
     */
    static final String B_JID = "jid";

    @Inject
    MessengerSettings messengerSettings;
    @Inject
    UserDataManager userDataManager;
    @Inject
    EncryptedDataManager encryptedDataManager;
    @Inject
    PrivatePublicKeyEncryption privatePublicKeyEncryption;
    @Inject
    UserNameInteractor userNameInteractor;
    @Inject
    ContactUtilities contactUtilities;

    /**
     * Returns only the bundle; the caller creates the fragment and attaches it.
     */
    public static Bundle newFragmentBundle(String userJid) {
        Bundle bundle = new Bundle(1);
        bundle.putString(B_JID, userJid);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessengerModule.INSTANCE.getLibComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String jid = getArguments() == null ? null : getArguments().getString(B_JID);
        String phone;
        String keyId = null;
        // A null jid, whether from no arguments or no key, is handled the same as passing the own
        // id.
        if (jid == null || jid.equals(messengerSettings.getUserId())) {
            jid = messengerSettings.getUserId();
            phone = messengerSettings.getPhoneNumber();
            // The local key id is computed from the public key here, while other users' key ids
            // are read from the stored key.
            keyId = StringUtils.toHex(privatePublicKeyEncryption.createPublicKeyId(privatePublicKeyEncryption.getPublicKey()));
        } else {
            UserDetails details = userDataManager.loadUserDetailsForJid(jid);
            // Unknown users keep a null phone, and the jid is shown in its place.
            phone = details == null ? null : details.getPhoneNumber();
            PublicKey publicKey = encryptedDataManager.loadCurrentPublicKey(jid);
            // With no stored key, keyId stays null and the key line is left out.
            if (publicKey != null) {
                keyId = StringUtils.toHex(publicKey.getPublicKeyId());
            }
        }
        TextView text = new TextView(inflater.getContext());
        // Builds up to three lines: the name, then the formatted phone or the jid, then the key
        // id. With no key only two lines appear.
        text.setText(userNameInteractor.getUserName(phone, jid)
                + "\n" + (phone == null ? jid : contactUtilities.formatPhone(phone, getResources()))
                + (keyId == null ? "" : "\n" + keyId));
        return text;
    }
}
