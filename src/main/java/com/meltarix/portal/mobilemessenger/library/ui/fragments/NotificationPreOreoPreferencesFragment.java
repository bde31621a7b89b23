/*
 * Builds a notification settings screen from an XML preference resource, with a switch that turns
 * ringtones on or off and a preference that opens the system ringtone picker. onCreate must run
 * its steps in order: inject notificationPreferences, load the XML, then look up both preferences
 * and link their listeners to this fragment. Toggling the switch enables or disables the picker
 * entry, and the URI returned by the picker is saved through notificationPreferences. The view
 * hooks only change padding, dividers, background and the activity title.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.notification.NotificationPreferences;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import javax.inject.Inject;

public class NotificationPreOreoPreferencesFragment extends PreferenceFragmentCompat
        implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    public static final String TAG = NotificationPreOreoPreferencesFragment.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult; onActivityResult uses it to tell the picker's
     * result apart from others.
     */
    public static final int ACTIVITY_RESULT_SELECT_RINGTONE = 13371;

    /**
     * Both preference fields are looked up in onCreate and stay null before it runs.
     */
    protected SwitchPreferenceCompat ringtonePreference;
    protected Preference ringtoneSelectPreference;

    /**
     * Filled during onCreate by the library component; package visibility lets
     * NotificationPreOreoPreferencesFragment_MembersInjector assign it directly.
     */
    @Inject
    NotificationPreferences notificationPreferences;

    public static NotificationPreOreoPreferencesFragment newInstance() {
        return new NotificationPreOreoPreferencesFragment();
    }

    /**
     * Left empty because the preferences are loaded in onCreate instead.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, since every later use of notificationPreferences needs the injected
        // instance.
        MessengerModule.INSTANCE.getLibComponent().inject(this);
        addPreferencesFromResource(R.xml.notification_preferences);

        // findPreference only finds keys after addPreferencesFromResource has run, and the cast
        // expects this key to be declared as a switch in the XML.
        ringtonePreference = (SwitchPreferenceCompat) findPreference(getString(R.string.preference_enable_ringtone_message));
        ringtonePreference.setOnPreferenceChangeListener(this);
        ringtoneSelectPreference = findPreference(getString(R.string.preference_choose_ringtone_message));
        ringtoneSelectPreference.setOnPreferenceClickListener(this);
        // The picker entry starts out enabled only when the switch is already on.
        ringtoneSelectPreference.setEnabled(ringtonePreference.isChecked());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // Replaces only the top padding with margin_xlarge and keeps the other three sides.
            int paddingTop = getResources().getDimensionPixelSize(R.dimen.margin_xlarge);
            view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
        }

        // A transparent drawable with zero height hides the dividers between preferences.
        setDivider(new ColorDrawable(Color.TRANSPARENT));
        setDividerHeight(0);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            view.setBackgroundColor(
                    ContextCompat.getColor(
                                getActivity(),
                                android.R.color.white
                    )
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is only set when the host is an AppCompatActivity.
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
            Utils.setActivityTitle(this, R.string.msg_settings_app_notifications_settings);
        }
    }


    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference == ringtonePreference) {
            // A switch preference supplies its new value as a Boolean.
            boolean enabled = (boolean) newValue;
            if(isAdded()) {
                ringtoneSelectPreference.setEnabled(enabled);
                if(enabled) {
                    // When the switch turns on, a non-empty stored URI is parsed and written back
                    // as a string; an empty or null value writes nothing.
                    String ringtoneSelectedUri = getSavedRingtoneInPreferences();
                    if (!TextUtils.isEmpty(ringtoneSelectedUri)) {
                        Uri selectedUri = Uri.parse(ringtoneSelectedUri);
                        notificationPreferences.setSelectedRingtoneUri(selectedUri != null ? selectedUri.toString() : "");
                    }
                }
            }
            // Returning true lets the switch keep its new state, and false rejects changes to any
            // other preference.
            return true;
        }

        return false;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference == ringtoneSelectPreference) {
            if(isAdded()) {
                startSelectRingToneActivity();
                // Reports the click as handled only when the picker was actually started, which
                // needs the fragment to be attached.
                return true;
            }
        }

        return false;
    }

    /**
     * Returns saved ringtone uri.
     */
    @Nullable
    String getSavedRingtoneInPreferences() {
        // Returns null while the fragment is detached.
        if(isAdded()) {
            return notificationPreferences.getSelectedRingtoneUri();
        }

        return null;
    }

    /**
     * @return SelectRingtone intent.
     */
    Intent getSelectRingtoneIntent() {
        String ringtoneSelectedUri = getSavedRingtoneInPreferences();

        // Asks for a picker limited to notification sounds, titled from resources, with the saved
        // URI preselected.
        Intent selectRingtoneIntent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        selectRingtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        selectRingtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE,
                getString(R.string.msg_settings_dialog_title_select_ringtone));
        selectRingtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                Uri.parse(ringtoneSelectedUri));
        return selectRingtoneIntent;
    }

    /**
     * Call Select ringtone event, where system show a dialog to select a ringtone.
     */
    void startSelectRingToneActivity() {
        startActivityForResult(getSelectRingtoneIntent(), ACTIVITY_RESULT_SELECT_RINGTONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker sends no result code of RESULT_OK, so the saved ringtone is left as
        // it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ACTIVITY_RESULT_SELECT_RINGTONE:
                    if(isAdded()) {
                        Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                        // A null picked URI is stored as an empty string.
                        notificationPreferences.setSelectedRingtoneUri(uri != null ? uri.toString() : "");
                    }
                    break;
                default:
                    break;
            }

        }
    }
}
