/*
 * Shows and edits one mail account's settings on a preference screen, writing most changes
 * straight to the Account object and saving it. onCreate looks up the account from the hosting
 * activity's intent, inflates the XML screen, then runs the init helpers, which fill each
 * preference from the account, attach change listeners and remove entries that do not apply to
 * this account. Contact sync is switched through the platform permission flow and the nested
 * ContactSyncDialog, which reports back through syncSettingsChangedInPopUp. When the fragment
 * stops, saveSettings copies the checkbox, frequency and ringtone states into the account and
 * restarts polling or push on MailService as needed.
 */
package com.meltarix.portal.k9ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.EditTextPreference;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.View;
import android.widget.Toast;

import com.melletix.k9.Account;
import com.melletix.k9.BaseAccount;
import com.melletix.k9.MailApplication;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.melletix.k9.activity.setup.AccountSetupDetailsActivity;
import com.melletix.k9.activity.setup.AccountSetupOutgoing;
import com.melletix.k9.mail.Store;
import com.melletix.k9.service.MailService;
import com.meltarix.davsync.syncservice.SyncSetup;
import com.meltarix.davsync.syncservice.utils.ServiceOperation;
import com.meltarix.portal.authorities.AbstractAuthorityAsyncTask;
import com.meltarix.portal.authorities.EnableAuthorityAsyncTask;
import com.meltarix.portal.authorities.JsonAuthorityConfigFactoryFactory;
import com.meltarix.portal.authorities.WipeAuthorityAsyncTask;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.utils.ConfigHandler;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.database.MailProviderClient;
import com.meltarix.portal.ui.pgp.keychain.PGPKeysListActivity;
import com.meltarix.portal.ui.pgp.setup.PGPSetupActivity;
import com.meltarix.portal.ui.preferences.MaterialRingtonePreference;

import java.util.StringTokenizer;

import javax.inject.Inject;

import timber.log.Timber;

import meltarix.portal.ColoredSnackbar;

public class AccountSettingsFragment extends PreferenceFragmentCompat {

    protected static final String PREFERENCE_PERSONAL_SETTINGS_CATEGORY = "account_settings_personal";
    protected static final String PREFERENCE_MY_EMAIL_SETTINGS = "my_email_settings";
    protected static final String PREFERENCE_SYNC_CATEGORY = "account_settings_sync";
    private static final String PREFERENCE_RINGTONE = "account_ringtone";
    private static final String PREFERENCE_VIBRATE = "account_vibrate";
    private static final String PREFERENCE_NOTIFY = "account_notify";
    private static final String PREFERENCE_FREQUENCY = "account_check_frequency";
    private static final String PREFERENCE_SYNC_CONTACTS = "create_sync_service";
    private static final String PREFERENCE_INCOMING = "incoming";
    private static final String PREFERENCE_OUTGOING = "outgoing";
    private static final String PREFERENCE_NAME = "account_settings_name";
    private static final String PREFERENCE_EMAIL = "account_settings_email";
    private static final String PREFERENCE_SIGNATURE = "account_settings_signature";
    private static final String PREFERENCE_ACCOUNT_DEFAULT = "account_default";
    private static final String PREFERENCE_SECURITY_CATEGORY = "account_security_settings";
    private static final String PREFERENCE_SECURITY_SETUP_PGP = "account_security_setup_pgp";
    private static final String PREFERENCE_SECURITY_LIST_KEYS = "account_security_list_keys";

    /**
     * Preference key of the push notification setting.
     */
    public static final String PREFERENCE_REST_PUSH = "account_rest_push";

    /**
     * Check frequency value selected whenever push is toggled.
     */
    public static final String POLL_DEFAULT_30 = "30";

    /**
     * Requested together, in this order, so that grantResults[0] and grantResults[1] in
     * onRequestPermissionsResult are read and write contacts.
     */
    private static final String[] PERMISSIONS_CONTACT = {
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS
    };

    /**
     * Fragment manager tag under which ContactSyncDialog is shown.
     */
    private static final String POP_UP_TAG = "sync_settings_pop_up";

    /**
     * Request code for the contact permission request; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    public static final int REQUEST_CONTACTS = 1;
    /**
     * Request code for PGPSetupActivity; its result makes onActivityResult rebuild the security
     * section.
     */
    private static final int REQ_PGP_SETUP = 1001;
    /**
     * Page opened by the my-email preference for isGMXNet accounts.
     */
    private static final String MY_GMX_ACCOUNT_URL =  "http://account.mail-one.example";
    /**
     * Page opened by the my-email preference for isWEBDE accounts that are not isGMXNet.
     */
    private static final String MY_WEBDE_ACCOUNT_URL =  "http://account.mail-two.example";

    /**
     * Number of whitespace-separated words kept by shortenSignatureToSummary before it appends an
     * ellipsis.
     */
    private static final int WORD_COUNT_IN_SIGNATURE_PREVIEW = 7;
    /**
     * Account being edited, found by the ACCOUNT_UUID intent extra in onCreate and shared by every
     * listener in this fragment.
     */
    protected Account account;

    CheckBoxPreference mAccountDefault;
    CheckBoxPreference mAccountNotify;
    CheckBoxPreference mAccountVibrate;
    CheckBoxPreference mSyncPreference;
    /**
     * Push checkbox; stays referenced even after setupPushPreference removes it from the screen,
     * so saveSettings still reads its checked state.
     */
    CheckBoxPreference mUsingPush;
    EditTextPreference mNamePreference;
    EditTextPreference mAccountDescriptionPreference;
    MaterialRingtonePreference mAccountRingtone;
    EditTextPreference mSignaturePreference;
    @Inject
    MailProviderClient mailProviderClient;
    @Inject
    Tracker trackerHelper;

    ListPreference mCheckFrequency;
    /**
     * Assigned in setupSyncPreference; initDefaultAccountPreference and setupPushPreference remove
     * entries from it, so it must be set first.
     */
    PreferenceCategory syncCategory;

    /**
     * Set once the incoming server screen has been opened and never cleared, so saveSettings
     * restarts pushers while push is on.
     */
    private boolean mIncomingChanged = false;


    /**
     * {@inheritDoc}
     * @param savedInstanceState
     *         A previously saved instance state, if non-{@code null}.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first because the init helpers below use mailProviderClient and
        // trackerHelper.
        ComponentProvider.getApplicationComponent().inject(this);
        final String accountUuid = getActivity().getIntent().getStringExtra("ACCOUNT_UUID");

        account = Preferences.getPreferences(getActivity()).getAccount(accountUuid);

        // The screen is inflated here rather than in onCreatePreferences, which is left empty.
        addPreferencesFromResource(R.xml.account_settings);
        BaseAccount[] accounts = Preferences.getPreferences(getActivity()).getAccounts();

        initUserNamePreference();
        initEMailPreference();
        initSignaturePreference();
        initNotificationPreferences();
        // Must run before initDefaultAccountPreference, since it assigns syncCategory, which that
        // method removes the default checkbox from.
        initServerPreferences();
        initDefaultAccountPreference(accounts);
        initSecurityPreference();
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {

    }

    private void initSecurityPreference() {
        final Preference securityCategoryPreference = findPreference(PREFERENCE_SECURITY_CATEGORY);
        final Preference setupPGPPreference  = findPreference(PREFERENCE_SECURITY_SETUP_PGP);
        final Preference listPGPKeysPreference = findPreference(PREFERENCE_SECURITY_LIST_KEYS);
        final boolean accountIsUsingRest = account.isUsingRestStore();
        final boolean isBrandPGPEnabled;
        // Only accounts for which isGMXNet, isGMXCom or isWEBDE is true may offer PGP.
        if(account.isGMXNet() || account.isGMXCom() || account.isWEBDE()){
            isBrandPGPEnabled = true;
        } else {
            isBrandPGPEnabled = false;
        }
        final boolean isPgpPossible = mailProviderClient.isPGPSetupPossible(account.getId());

        //PGP only possible on the supported brands and accounts that use REST
        //For isGMXCom() accounts PGP only if the setup is possible for the account
        if(!isBrandPGPEnabled || !accountIsUsingRest || (account.isGMXCom() && !isPgpPossible)) {
            getPreferenceScreen().removePreference(securityCategoryPreference);
            return;
        }

        boolean isPgpEnabled = mailProviderClient.isAccountPGPEnabled(account.getId());
        // The key list is shown only once PGP is enabled for the account; this method runs again
        // after PGP setup returns, so it can appear then.
        if(listPGPKeysPreference.isVisible() != isPgpEnabled) {
            listPGPKeysPreference.setVisible(isPgpEnabled);
        }

        setupPGPPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent setupPGP = new Intent(getContext(), PGPSetupActivity.class);
                setupPGP.putExtra("accountIDKey", account.getId());
                // The result comes back in onActivityResult under REQ_PGP_SETUP.
                startActivityForResult(setupPGP, REQ_PGP_SETUP);
                return true;
            }
        });

        listPGPKeysPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent listPgpKeys = new Intent(getContext(), PGPKeysListActivity.class);
                listPgpKeys.putExtra("account_id", account.getId());
                startActivity(listPgpKeys);
                return true;
            }
        });
    }

    public void initUserNamePreference() {
        mNamePreference = (EditTextPreference) findPreference(PREFERENCE_NAME);
        final String usersName = account.getName();
        mNamePreference.setText(usersName);
        mNamePreference.setSummary(usersName);

        mNamePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The return value decides whether the preference keeps the new text; false leaves
                // the old name in place.
                return handleNamePrefChanged(newValue.toString());
            }
        });
    }

    private boolean handleNamePrefChanged(String newValue) {
        final boolean rv;
        // An empty name is rejected with a toast and the change is refused.
        if (newValue.length() < 1) {
            Toast.makeText(getActivity(), R.string.account_settings_sent_name_too_short, Toast.LENGTH_LONG).show();
            rv = false;
        } else {
            String newName = newValue.toString();
            if (account.isUsingRestStore()) {
                // For REST store accounts the rename is handed to
                // ChangeSenderNameProgressFragment, and the account is not changed or saved here.
                ChangeSenderNameProgressFragment.newInstance(account, newName).show(getFragmentManager(), "ChangeSender");
            } else {
                long accountId = account.getId();
                account.setName(newName);
                // For other stores the new name is also written to every identity of the account
                // in the mail provider before the account is saved.
                mailProviderClient.updateNameForAccountIdentities(accountId, newName);
                account.save(Preferences.getPreferences(getActivity()));
            }
            // The summary is updated in both branches, even before the REST rename finishes.
            mNamePreference.setSummary(newName);
            rv = true;
        }
        return rv;
    }

    private void initEMailPreference() {
        // Despite the key name, this preference edits the account description; any text, including
        // an empty string, is accepted and saved at once.
        mAccountDescriptionPreference = (EditTextPreference) findPreference(PREFERENCE_EMAIL);
        final String email = account.getDescription();

        mAccountDescriptionPreference.setSummary(email);
        mAccountDescriptionPreference.setText(email);
        mAccountDescriptionPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                String email = newValue.toString();
                account.setDescription(email);
                account.save(Preferences.getPreferences(getActivity()));
                mAccountDescriptionPreference.setSummary(email);

                return true;
            }
        });
    }

    private void initSignaturePreference() {
        mSignaturePreference = (EditTextPreference) findPreference(PREFERENCE_SIGNATURE);
        mSignaturePreference.setText(account.getSignature());
        // The first summary shows the whole signature; only signatures edited later get the
        // shortened summary.
        mSignaturePreference.setSummary(account.getSignature());

        mSignaturePreference
            .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    final String signature = newValue.toString();
                    account.setSignature(signature);
                    // Signature use is turned on only when the text has something other than
                    // whitespace, so a signature of just spaces is stored but not used.
                    account.setSignatureUse(signature.trim().length() > 0);
                    // Edited signatures are always set to go below the quoted text.
                    account.setSignatureBeforeQuotedText(false);
                    account.save(Preferences.getPreferences(getActivity()));
                    mSignaturePreference.setSummary(shortenSignatureToSummary(account.getSignature()));
                    return true;
                }
            });
    }


    private void initNotificationPreferences() {
        mAccountNotify = (CheckBoxPreference) findPreference(PREFERENCE_NOTIFY);
        mAccountVibrate = (CheckBoxPreference) findPreference(PREFERENCE_VIBRATE);
        mAccountRingtone = (MaterialRingtonePreference) findPreference(PREFERENCE_RINGTONE);
        // Hands this fragment to the ringtone preference so that the picker's result reaches
        // onActivityResult, which passes it back.
        mAccountRingtone.setFragment(this);
        SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
        // A null ringtone stands for silent when the account is set not to ring; saveSettings
        // reads this key back.
        String ringtone =  !account.getNotificationSetting().shouldRing() ? null
            : account.getNotificationSetting().getRingtone();
        // apply writes asynchronously; the ringtone preference reads its value from these shared
        // preferences.
        prefs.edit().putString(PREFERENCE_RINGTONE, ringtone).apply();
        mAccountNotify.setChecked(account.isNotifyNewMail());
        mAccountVibrate.setChecked(account.getNotificationSetting().shouldVibrate());

        mAccountNotify
            .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Notify and vibrate are saved on each toggle and also again in saveSettings
                    // from the checkbox states.
                    account.setNotifyNewMail((Boolean) newValue);
                    account.save(Preferences.getPreferences(getActivity()));
                    return true;
                }
            });

        mAccountVibrate
            .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    account.getNotificationSetting().setVibrate((Boolean) newValue);
                    account.save(Preferences.getPreferences(getActivity()));
                    return true;
                }
            });
    }


    private void initDefaultAccountPreference(BaseAccount[] accounts) {
        mAccountDefault = (CheckBoxPreference) findPreference(PREFERENCE_ACCOUNT_DEFAULT);
        // Checked when this account equals the current default account.
        mAccountDefault.setChecked(account.equals(Preferences.getPreferences(getActivity()).getDefaultAccount()));
        // With no account list or fewer than two accounts the default choice means nothing, so the
        // checkbox is disabled and taken off the screen.
        if (accounts == null || accounts.length < 2) {
            mAccountDefault.setEnabled(false);
            syncCategory.removePreference(mAccountDefault);
        }
    }

    public void initServerPreferences() {
        setupSyncPreference();

        mAccountDefault = (CheckBoxPreference) findPreference(PREFERENCE_ACCOUNT_DEFAULT);
        // Only a switch to checked is acted on here; unchecking leaves the current default
        // unchanged.
        mAccountDefault.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                Boolean checked = (Boolean) newValue;
                if (checked) {
                    Preferences.getPreferences(getActivity()).setDefaultAccount(account);
                }
                return true;
            }
        });

        // Push has to be set up before the check frequency, because setupCheckFreqPreference reads
        // mUsingPush to decide whether the list is enabled.
        setupPushPreference();
        setupCheckFreqPreference();
        setupIncomingServerPreference();
        setupOutgoingServerPreference();
        setupMyEmailPreference();
        // Accounts sending through REST have no outgoing server to edit, so that entry is removed
        // after its listener is attached.
        if(account.isUsingRestTransport()) {
            syncCategory.removePreference(findPreference(PREFERENCE_OUTGOING));
        }
    }

    private void setupIncomingServerPreference() {
        Preference incoming = findPreference(PREFERENCE_INCOMING);
        incoming.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Recorded so that saveSettings can restart pushers after the incoming server
                // settings may have changed.
                mIncomingChanged = true;
                onIncomingSettings();
                return true;
            }
        });
    }

    private void setupOutgoingServerPreference() {
        Preference outgoing = findPreference(PREFERENCE_OUTGOING);
        outgoing.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                onOutgoingSettings();
                return true;
            }
        });
    }

    private void setupMyEmailPreference() {
        PreferenceCategory personalSettingsCategory = (PreferenceCategory) findPreference(PREFERENCE_PERSONAL_SETTINGS_CATEGORY);
        Preference myEmailPref = findPreference(PREFERENCE_MY_EMAIL_SETTINGS);

        boolean isWebDe = account.isWEBDE();
        boolean isGMX = account.isGMXNet();

        // The my-email entry is kept only for isWEBDE or isGMXNet accounts; when both are true the
        // isGMXNet title and page win.
        if(!isWebDe && !isGMX) {
            personalSettingsCategory.removePreference(myEmailPref);
        } else {
            String url;
            if(isGMX) {
                myEmailPref.setTitle(getString(R.string.account_settings_my_mail_title_gmx));
                url = MY_GMX_ACCOUNT_URL;
            } else {
                myEmailPref.setTitle(getString(R.string.account_settings_my_mail_title_webde));
                url = MY_WEBDE_ACCOUNT_URL;
            }
            myEmailPref.setSummary(getString(R.string.account_settings_my_mail_summary));
            final String accountUrl = url;

            myEmailPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // ACTION_VIEW opens the page in whatever app handles the link.
                    Intent chrome = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(accountUrl));
                    Bundle options = new Bundle();
                    // These Custom Tabs extras ask a supporting browser to open the page as a
                    // custom tab with the app's toolbar color; the session extra must be present
                    // even when null.
                    options.putString("android.support.customtabs.extra.SESSION", null);
                    options.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", getResources().getColor(R.color.customChromeTabActionBarColor));
                    chrome.putExtras(options);
                    startActivity(chrome);
                    return true;
                }
            });
        }

    }

    private void setupCheckFreqPreference() {

        mCheckFrequency = (ListPreference) findPreference(PREFERENCE_FREQUENCY);
        // Only the no-push interval lists are offered, whatever the push setting.
        mCheckFrequency.setEntries(R.array.account_settings_check_frequency_entries_no_push);
        mCheckFrequency.setEntryValues(R.array.account_settings_check_frequency_values_no_push);
        // The stored interval in minutes is selected as a string, so the stored value must be one
        // of the entry values to show as selected.
        final String selectedIntervalValue = String.valueOf(account.getAutomaticCheckIntervalMinutes());
        mCheckFrequency.setValue(selectedIntervalValue);
        // The list can be edited only while the push checkbox exists and is unchecked.
        mCheckFrequency.setEnabled(mUsingPush != null && !mUsingPush.isChecked());

        if(mUsingPush != null) {
            mUsingPush.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    boolean restEnabled = (Boolean) newValue;
                    if(restEnabled) {
                        trackerHelper.callTracker(TrackerSection.PUSH_NOTIFICATION_ENABLED);
                        Timber.d("Push enabled");
                    } else {
                        trackerHelper.callTracker(TrackerSection.PUSH_NOTIFICATION_DISABLED);
                        Timber.d("Push disabled");
                    }
                    // Any toggle of push resets the interval to 30 minutes, and the list is locked
                    // while push is on; saveSettings then replaces the interval with 180 when push
                    // is on.
                    mCheckFrequency.setValue(POLL_DEFAULT_30);
                    mCheckFrequency.setEnabled(!restEnabled);
                    return true;
                }
            });
        }

        mCheckFrequency.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                String summary = newValue.toString();
                mCheckFrequency.setValue(summary);
                return true;
            }
        });
    }

    private void setupPushPreference() {
        boolean isPushCapable = false;
        // If the remote store cannot be obtained, the exception is logged and the account is
        // treated as not push capable.
        try {
            Store store = account.getRemoteStore();
            isPushCapable = store.isPushCapable();
        } catch (Exception e) {
            Timber.e(e, "Could not get remote store");
        }

        mUsingPush = (CheckBoxPreference) findPreference(PREFERENCE_REST_PUSH);
        if (!isPushCapable) {
            // Removing the entry from the screen does not null mUsingPush, so the block below
            // still sets its checked state.
            syncCategory.removePreference(mUsingPush);
        }

        if (mUsingPush != null) {
            if (account.isUsingRestStore()) {
                mUsingPush.setSummary(R.string.account_settings_rest_push_summary);
                // For REST store accounts push shows as on only when the store can push and the
                // account has REST push turned on.
                mUsingPush.setChecked(isPushCapable && account.isUsingRestPush());
            } else {
                mUsingPush.setSummary(R.string.account_settings_imap_push_summary);
                // For other stores push shows as on whenever the folder push mode is anything but
                // NONE.
                mUsingPush.setChecked(!account.getFolderPushMode().equals(Account.FolderMode.NONE));
            }
        }
    }

    private void setupSyncPreference() {
        syncCategory = (PreferenceCategory) findPreference(PREFERENCE_SYNC_CATEGORY);
        mSyncPreference = (CheckBoxPreference) findPreference(PREFERENCE_SYNC_CONTACTS);
        mSyncPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                return handleSyncPrefChanged((Boolean) newValue);
            }
        });

        final boolean cardDavEnabled = ConfigHandler.isCardDavEnabled();
        // Contact sync is offered only when the brand's authority config lists the contacts
        // authority and CardDAV is enabled; otherwise the checkbox is disabled and removed.
        if (!showContactSyncSetting() || !cardDavEnabled) {
            mSyncPreference.setEnabled(false);
            removeSyncPreference();
        } else {
            // The current sync state comes from the sync service asynchronously, so the checkbox
            // starts with its XML default until the callback runs.
            AbstractAuthorityAsyncTask isSyncEnabledTask = new AbstractAuthorityAsyncTask(getContext(), new ServiceOperation<SyncSetup>() {
                @Override
                public void executeOn(final SyncSetup service) {
                    // The callback may arrive after the fragment was detached, so it checks
                    // isAdded and then a non-null context before touching the UI.
                    if (isAdded()) {
                        // The service callback is not assumed to run on the main thread, so the
                        // preference is changed on the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Context context = getContext();
                                if (context != null) {
                                    final boolean syncEnabled = service.isSyncEnabled(account.getShallowAndroidAccount(context));
                                    mSyncPreference.setChecked(syncEnabled);
                                    if (!cardDavEnabled && !syncEnabled) {
                                        removeSyncPreference();
                                    }
                                }
                            }
                        });
                    }
                }
            }) {
                };
            // Runs the check for the contacts authority, the same authority enabled and wiped
            // elsewhere in this fragment.
            isSyncEnabledTask.execute(ContactsContract.AUTHORITY);
        }
    }


    private void removeSyncPreference() {
        syncCategory.removePreference(mSyncPreference);
    }

    private boolean handleSyncPrefChanged(Boolean newVal){
        boolean rv;
        try {
            // Turning sync off first asks through ContactSyncDialog and returns false, so the box
            // stays checked until a dialog button calls back into syncSettingsChangedInPopUp.
            if (!newVal) {
                ContactSyncDialog dialogFragment = ContactSyncDialog.newInstance(account.getLoginName(), account.getUuid(), AccountSettingsFragment.this);
                dialogFragment.show(getFragmentManager(), POP_UP_TAG);
                rv = false;
            } else {
                // Both read and write contact permissions are needed; if either is missing, the
                // permission flow starts and the change is refused for now.
                if(    (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS)  != PackageManager.PERMISSION_GRANTED)
                    || (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_CONTACTS)  != PackageManager.PERMISSION_GRANTED) ) {

                    requestContactsPermissions();
                    rv = false;
                } else {
                    EnableAuthorityAsyncTask enableAuthorityAsyncTask = new EnableAuthorityAsyncTask(getContext(), account.getLazyAndroidAccount(getContext()));
                    enableAuthorityAsyncTask.execute(ContactsContract.AUTHORITY);
                    // With both permissions granted, the contacts authority is enabled for the
                    // account and the box is allowed to become checked.
                    rv = true;
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Cannot setup syncing");
            rv = false;
        }
        return rv;
    }

    private void requestContactsPermissions() {
        // When neither permission needs a rationale, which the platform reports before the first
        // request and after a permanent denial, the request goes out at once; otherwise a
        // rationale snackbar asks first.
        if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS) && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS)) {
            requestPermissions(PERMISSIONS_CONTACT, REQUEST_CONTACTS);
        } else {
            // Without a view there is nowhere to show the snackbar, so nothing is requested.
            if (getView() != null) {
                showContactPermissionRequestSnackbar();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CONTACTS) {
            // Received permission result for contact permission.
            // Sync is enabled only when both contact permissions are granted
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // handleSyncPrefChanged refused the change while permission was missing, so the
                // box is checked here and the authority enabled.
                mSyncPreference.setChecked(true);

                EnableAuthorityAsyncTask enableAuthorityAsyncTask = new EnableAuthorityAsyncTask(getContext(), account.getLazyAndroidAccount(getContext()));
                enableAuthorityAsyncTask.execute(ContactsContract.AUTHORITY);

                trackerHelper.callEnhancedTracker("account_settings", TrackerSection.PERMISSION_CONTACT_SETTINGS_GRANTED);
            } else {
                if (getView() != null) {
                    // A rationale being due means the user can still be asked again, so the
                    // rationale snackbar is shown; otherwise the user is pointed to the system
                    // settings.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS) || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS)) {
                        showContactPermissionRequestSnackbar();
                    } else {
                        Snackbar snackbar = ColoredSnackbar.make(getView(), R.string.contactsync_read_write_contacts_permission_not_granted_goto_settings, Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }
                }
                trackerHelper.callEnhancedTracker("account_settings", TrackerSection.PERMISSION_CONTACT_SETTINGS_DENIED);
            }

        }
    }


    protected void showContactPermissionRequestSnackbar() {
        // The snackbar stays until dismissed, and its OK action repeats the same two-permission
        // request.
        Snackbar snackbar = ColoredSnackbar.make(getView(), R.string.contactsync_read_write_contacts_permission_rational, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestPermissions(PERMISSIONS_CONTACT, REQUEST_CONTACTS);
                }
            });
        snackbar.show();
    }

    /**
     * Called by ContactSyncDialog with false after contacts were wiped and true when the user kept
     * sync. The checkbox is removed entirely on false when CardDAV is disabled.
     */
    public void syncSettingsChangedInPopUp(boolean newVal) {

        if (!newVal && !ConfigHandler.isCardDavEnabled()){
            removeSyncPreference();
        }

        mSyncPreference.setChecked(newVal);
    }

    private void onIncomingSettings() {
        AccountSetupDetailsActivity.actionEditIncomingSettings(getActivity(), account);
    }

    private void onOutgoingSettings() {
        AccountSetupOutgoing.actionEditOutgoingSettings(getActivity(), account);
    }


    /*
     * Builds a short (one line) summary of a signature.
     */
    private static String shortenSignatureToSummary(String fullSignature){

        String summary;
        if (fullSignature != null && fullSignature.length() > 0) {
            StringTokenizer st = new StringTokenizer(fullSignature);
            StringBuilder sb = new StringBuilder();
            // Loops a fixed seven times and appends only while words remain, so shorter signatures
            // are kept whole.
            for (int i = 0; i < WORD_COUNT_IN_SIGNATURE_PREVIEW; i++) {
                if (st.hasMoreTokens()) {
                    if (sb.length() > 0) {
                        sb.append(" ");
                    }
                    sb.append(st.nextToken());
                }
            }
            // if there are more tokens add "..."
            if (st.hasMoreTokens()) {
                sb.append(" ...");
            }
            summary = sb.toString();
        } else {
            summary = "";
        }
        return summary;
    }

    /**
     * Builds the authority config for the account's brand value and reports whether it includes
     * the contacts authority.
     */
    protected boolean showContactSyncSetting(){
        final JsonAuthorityConfigFactoryFactory jsonAuthorityFactory = new JsonAuthorityConfigFactoryFactory(getContext());
        return jsonAuthorityFactory.authorityConfigFactory(account.getEuebrand()).hasAuthority(ContactsContract.AUTHORITY);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Settings are written every time the fragment stops, in addition to the per-change saves
        // in the listeners.
        saveSettings();
    }

    /**
     * Copies the on-screen states into the account, saves it, then asks MailService to reschedule
     * polling, restart pushers or both, depending on what the setters reported.
     */
    protected void saveSettings() {
        // save new settings
        if ((mAccountDefault != null) && (mAccountDefault.isChecked())) {
            Preferences.getPreferences(getActivity()).setDefaultAccount(account);
        }

        account.setNotifyNewMail(mAccountNotify.isChecked());

        account.getNotificationSetting().setVibrate(mAccountVibrate.isChecked());

        if (mUsingPush != null) {
            account.setUsingRestPush(mUsingPush.isChecked());
        }

        boolean needsRefresh;
        boolean needsPushRestart;

        // Relies on the list always having a value, set in setupCheckFreqPreference; a null or
        // non-numeric value would make parseInt throw.
        int refreshIntervalSelected = Integer.parseInt(mCheckFrequency.getValue());
        Account.FolderMode pushMode = Account.FolderMode.NONE;
        Boolean startPush = false;
        if (mUsingPush != null) {
            startPush = mUsingPush.isChecked();
        }
        // With push on, folders of FIRST_CLASS are pushed and polling is forced to 180 minutes.
        // For example, push checked with "30" selected stores 180 and FIRST_CLASS.
        if (startPush) {
            pushMode = Account.FolderMode.FIRST_CLASS;
            refreshIntervalSelected = 180;
        }
        // Each setter's boolean result is used as the signal that polling or push must be
        // restarted.
        needsRefresh = account.setAutomaticCheckIntervalMinutes(refreshIntervalSelected);
        needsPushRestart = account.setFolderPushMode(pushMode);
        if (account.getFolderPushMode() != Account.FolderMode.NONE) {
            // While push is active, having opened the incoming server screen also forces a pusher
            // restart.
            needsPushRestart |= mIncomingChanged;
        }


        //ringtone selection by user
        if (mAccountRingtone != null) {
            SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
            String ringtone = prefs.getString(AccountSettingsFragment.PREFERENCE_RINGTONE, null);
            // A non-null stored ringtone turns ringing on with that tone; a null one clears the
            // tone only when the account was ringing, leaving the ring flag itself unchanged.
            if (ringtone != null) {
                account.getNotificationSetting().setRing(true);
                account.getNotificationSetting().setRingtone(ringtone);
            } else {
                if (account.getNotificationSetting().shouldRing()) {
                    account.getNotificationSetting().setRingtone(null);
                }
            }
        }



        account.save(Preferences.getPreferences(getActivity()));
        // Both changes need a full MailService reset; otherwise only the changed part is
        // restarted, and nothing happens when neither changed.
        if (needsRefresh && needsPushRestart) {
            MailService.actionReset(getActivity(), null);
        } else if (needsRefresh) {
            MailService.actionReschedulePoll(getActivity(), null);
        } else if (needsPushRestart) {
            MailService.actionRestartPushers(getActivity(), null);
        }

        // Global application settings are written too, with commit so they are on disk before
        // returning.
        SharedPreferences preferences = Preferences.getPreferences(getActivity()).getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        MailApplication.save(editor);
        editor.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the ringtone preference, since its picker result
        // arrives here through setFragment.
        mAccountRingtone.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_PGP_SETUP) {
            // After PGP setup the security section is rebuilt so that the key list and category
            // reflect the new PGP state.
            initSecurityPreference();
        }
    }
    /**
     * Confirmation shown when contact sync is turned off: yes wipes the account's synced contacts
     * and no keeps sync, and either answer reports back to the target AccountSettingsFragment.
     */
    public static class ContactSyncDialog extends DialogFragment {

        private static final String LOGIN_NAME = "login_name";
        private static final String ACCOUNT_UUID = "account_UUID";

        /**
         * The target fragment and bundle arguments are kept by the fragment manager, so the dialog
         * can still find its account and caller after being recreated.
         */
        public static ContactSyncDialog newInstance(String loginName, String accountUUID, AccountSettingsFragment referenceFragment) {

            ContactSyncDialog dialogFragment = new ContactSyncDialog();
            dialogFragment.setTargetFragment(referenceFragment, 0);

            Bundle b = new Bundle();
            b.putString(LOGIN_NAME, loginName);
            b.putString(ACCOUNT_UUID, accountUUID);

            dialogFragment.setArguments(b);

            return dialogFragment;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            Bundle args = getArguments();
            // Arguments without LOGIN_NAME mean the dialog was not made by newInstance, and it
            // fails rather than show with no account.
            if (args == null || !args.containsKey(LOGIN_NAME)) {
                throw new IllegalArgumentException("onCreateDialog cannot return null");
            }
            final Account account  = Preferences.getPreferences(getContext()).getAccount(getArguments().getString(ACCOUNT_UUID));
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.account_setup_names_remove_contacts_question)
                .setCancelable(false).setPositiveButton(android.R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Wipes the contacts authority data for the account asynchronously, then
                        // tells the settings screen sync is off.
                        WipeAuthorityAsyncTask wipeAuthorityAsyncTask = new WipeAuthorityAsyncTask(getContext(), account.getLazyAndroidAccount(getContext()));
                        wipeAuthorityAsyncTask.execute(ContactsContract.AUTHORITY);
                        refreshFragment(false);
                    }
                }).setNegativeButton(android.R.string.no,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Keeps sync on and reports true, which re-checks the checkbox that was
                        // held back in handleSyncPrefChanged.
                        dialog.cancel();
                        refreshFragment(true);
                    }
                });
            return builder.create();
        }

        /**
         * Nothing is reported if the target is gone or is not an AccountSettingsFragment.
         */
        public void refreshFragment(boolean newVal) {
            Fragment targetFragment = getTargetFragment();
            if (targetFragment instanceof AccountSettingsFragment) {
                ((AccountSettingsFragment)targetFragment).syncSettingsChangedInPopUp(newVal);
            }
        }
    }
}
