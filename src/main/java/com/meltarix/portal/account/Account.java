/*
 * Holds one mail account's settings and state in memory and persists them to the app's
 * SharedPreferences, with every key formed from the account's uuid plus a suffix such as
 * ".email.0" or ".spamSettingMode". There are three ways to set an account up: the no-argument
 * constructor fills defaults for a fresh random uuid, the (Preferences, uuid) constructor reads
 * every stored value through loadAccount, and the draft constructor takes uuid, e-mail and brand
 * from an AccountDraft. Most setters change only fields, so a later save must write them back,
 * while the One Inbox setters save at once. The brand string euebrand drives capabilities, sync
 * support, login hosts and the numeric brand id.
 */
package com.meltarix.portal.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.android.lib.authenticator.oauth2client.JsonOAuth2ClientFactoryFactory;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.Capability;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.mail.account.data.AccountBrand;
import com.meltarix.portal.android.mail.account.data.AccountDraft;
import com.meltarix.portal.android.mail.account.data.AccountId;
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava;
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface;
import com.meltarix.portal.android.mail.types.AccountTypes;
import com.meltarix.portal.android.mail.userinfo.UserInfoProvider;
import com.meltarix.portal.authentication.authenticator.OAuthCredentialStore;
import com.meltarix.portal.authorities.JsonAuthorityConfigFactoryFactory;
import com.meltarix.portal.consents.TracoUserConsentStorage;
import com.meltarix.portal.core.restmail.MailAccountQuota;
import com.meltarix.portal.core.restmail.SpamSetting;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.mail.maillist.helper.Utility;
import com.meltarix.portal.notifications.NotificationSetting;
import com.meltarix.portal.util.TestGroupHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import org.apache.commons.collections4.SetUtils;

import timber.log.Timber;

/**
 * Identity is the uuid alone, through equals and hashCode, so two instances loaded for the same
 * uuid compare equal even when their other fields differ. Each constructor runs injection first,
 * because fields such as context and accountIdProvider are used in the constructor bodies.
 */
@SuppressWarnings("checkstyle:all")
public class Account implements AccountInterfaceJava {
    /**
     * Key suffixes appended to the uuid, e.g. uuid "abc" with PREF_AC_STRING gives the key
     * "abc.acstring"; changing a suffix leaves values already stored under the old key unread.
     */
    private static final String PREF_AC_STRING = ".acstring";
    private static final String PREF_ACCOUNT_ID = ".idLong";
    private static final String PREF_SEND_NAME = ".sendName";
    private static final String PREF_IS_ORDERS_CATEGORY_ACTIVE = ".isOrdersCategoryActive";
    private static final String PREF_IS_SMART_INBOX_SOCIAL_MEDIA_ACTIVE = ".isSmartInboxSocialMediaActive";
    private static final String PREF_IS_SMART_INBOX_NEWSLETTER_ACTIVE = ".isSmartInboxNewsletterActive";
    private static final String PREF_IS_TRACK_AND_TRACE_ACTIVE = ".isTrackAndTraceActive";
    private static final String PREF_LAST_TIME_USER_ENTERED_ACCOUNT = ".lastTimeUserEnteredAccount";
    private static final String PREF_LAST_LOGIN_FAILED = ".lastLoginFailed";
    private static final String PREF_RING = ".ring";
    private static final String PREF_VIBRATE = ".vibrate";
    private static final String PREF_LED_COLOR = ".ledColor";
    private static final String PREF_CHIP_COLOR = ".chipColor";
    private static final String PREF_VIBRATE_PATTERN = ".vibratePattern";
    private static final String PREF_HAS_ANDROID_ACCOUNT = ".hasAndroidAccount";

    /**
     * Global key without a uuid prefix: the comma-joined list of saved account uuids, e.g.
     * "u1,u2", to which save appends a uuid the first time that account is written.
     */
    protected static final String KEY_ACCOUNT_UUIDS = "accountUuids";
    private static final String PREF_IN_APP_PURCHASE_USER_ID = ".inAppPurchaseUserId";
    private static final String PREF_CAN_USE_CONTACT_SYNC = ".canUseContactSync";

    private static final int MAX_ACCOUNT_CREATION_RETRIES = 3;
    private static final long ACCOUNT_CREATION_RETRY_DELAY_MS = 1000;

    /**
     * Default folder names that loadAccount falls back to when no name is stored for the account.
     */
    private static final String INBOX = "INBOX";
    private static final String DRAFTS = "Drafts";
    private static final String SENT = "Sent";

    private static final String ARCHIVE = "Archive";
    private static final String TRASH = "Trash";
    private static final String OUTBOX = "Outbox";
    private static final String PREF_PUBLIC_IP_ADDRESS = ".publicIPAddress";
    private static final String PREF_NEWSLETTER_WEBVIEW_URI = ".newsletterWebViewUri";
    private static final String PREF_IS_NEWSLETTER_WEBVIEW_ACTIVE = ".isNewsletterWebViewActive";
    private static final String PREF_IS_NEWSLETTER_WEBVIEW_USER_ENABLED = ".isNewsletterWebViewUserEnabled";
    private static final String PREF_PGP_ENABLED = ".pgpEnabled";
    private static final String PREF_PGP_POSSIBLE = ".pgpPossible";
    private static final String PREF_PGP_SYNC_ENABLED = ".pgpSyncEnabled";

    @Inject
    MailApplication application;

    @Inject
    Context context;

    @Inject
    MailProviderClient mailProviderClient;

    @Inject
    UserInfoProvider userInfoProvider;

    @Inject
    JsonAuthorityConfigFactoryFactory jsonAuthorityConfigFactoryFactory;

    @Inject
    CountryOfResidenceProvider countryOfResidenceProvider;

    @Inject
    TracoUserConsentStorage tracoUserConsentStorage;

    @Inject
    AccountIdProvider accountIdProvider;


    /**
     * Set once per instance: a random UUID for a fresh account, the draft's uuid, or the uuid the
     * account was stored under; it prefixes every preference key.
     */
    private final String mUuid;
    /**
     * Slot number shared among accounts; it stays -1 in fresh accounts until
     * assignUniqueAccountUUID picks the lowest free number on the first save.
     */
    private int mAccountNumber;

    private String email;
    private String sendName;

    private String loginName;

    /**
     * volatile so a value written on one thread is visible to readers on another; loadAccount
     * never leaves it negative.
     */
    private volatile int mDisplayCount;
    private String foldersEtag;
    private String folderEtag;
    private int mAutomaticCheckIntervalMinutes;
    private long mLatestOldMessageSeenTime;
    private long mLastAutomaticCheckTime;
    /**
     * Field initializers run before every constructor body, so the inbox name is INBOX even before
     * loadAccount reads the stored one.
     */
    private String mInboxFolderName = INBOX;
    private String mDraftsFolderName;
    private String mSentFolderName;
    private String mTrashFolderName;
    private String mArchiveFolderName;
    private String mOutboxFolderName;
    private String mSpamFolderName;
    private String mAutoExpandFolderName;
    private String foldersLanguage;
    private int mDeletePolicy;
    private boolean isUsingPush;
    private boolean isTrackAndTraceActive;
    private boolean isSmartInboxNewsletterActive;
    private boolean isOrdersCategoryActive;
    private boolean isSocialMediaCategoryActive;
    private boolean isDBMigratedToRoom;
    private String obfuscatedUserIdForIAP;
    /**
     * While true, save returns without writing anything; it is changed only through
     * setInDeleteProcess.
     */
    private boolean inDeleteProcess;
    private boolean isOneInboxActive;
    private boolean hasUsedOneInbox;
    private long lastTimeUserToggledOneInbox;
    private boolean isOneInboxSpotLightExpandIconShown;
    private boolean isCategoryTeaserSpotlightShown;
    private boolean isOneInboxChosen;

    /**
     * Defaults by brand through getDefaultSpamSetting and is stored by enum constant name, so
     * loadAccount depends on those names staying the same.
     */
    private SpamSetting.SpamMode spamSettingMode;
    private long spamSettingNextCheck;

    private long mLastNotifiedInternalDate;
    private long mLastTimeUserEnteredAccount;
    /**
     * Draft accounts set this from the brand and loaded accounts from storage; the no-argument
     * constructor keeps false.
     */
    private boolean hasAndroidAccount = false;
    private boolean isLoadExternalContentEnabled = true;
    private boolean isAlphabeticSortingEnabled = false;

    private boolean lastLoginFailed;

    private boolean signatureUse;
    private String signature;

    private String tcString;
    private String acString;

    private boolean isCategoryNavigationExpanded = false;

    /**
     * The fresh-account constructors replace this instance, while the loading constructor keeps it
     * and writes each stored notification value into it.
     */
    private NotificationSetting mNotificationSetting = new NotificationSetting();

    /**
     * Long id kept next to the uuid, taken from accountIdProvider or storage; toAccountId pairs
     * the two.
     */
    private long accountId;
    private boolean isFirstLogin = true;
    private boolean hasRecentlyUpselled;

    private String publicIPAddress;
    private String newsletterWebViewUri;
    private boolean isNewsletterWebViewActive;
    private boolean isNewsletterWebViewUserEnabled;
    private boolean pgpEnabled;
    private boolean pgpPossible;
    private boolean pgpSyncEnabled;

    /**
     * Parsed from a comma-separated stored string in loadAccount and turned back into a string
     * through TestGroupHelper on save.
     */
    private Set<String> testgroups = new HashSet<>();

    @Override
    public Set<Capability> getCapabilities() {
        return capabilities;
    }

    /**
     * Rebuilt in place by initCapabilities; getCapabilities returns this same set object, so
     * callers holding it see later rebuilds.
     */
    private final Set<Capability> capabilities = new HashSet<>();

    /**
     * Calendar sync depends on the brand alone; unlike contact sync there is no stored flag that
     * can add it for other brands.
     */
    @Override
    public boolean canUseCalendarSync() {
        return isCalDavSupportedBrand();
    }

    /**
     * True for the four brands with CardDAV support no matter what the flag says; for every other
     * brand only the flag from the draft, storage or setCanUseContactSync decides.
     */
    @Override
    public boolean canUseContactSync() {
        return isCardDavSupportedBrand() || canUseContactSync;
    }

    /**
     * Lists the same four brands as isCardDavSupportedBrand, but the two are separate methods, so
     * changing one list leaves the other as it is.
     */
    private boolean isCalDavSupportedBrand() {
        return isWEBDE() || isGMXNet() || isGMXCom() || isMailcom();
    }

    private boolean isCardDavSupportedBrand() {
        return isWEBDE() || isGMXNet() || isGMXCom() || isMailcom();
    }

    /**
     * Brand key such as "webde", "gmxde" or "eue"; it stays "unknown" until a draft, a stored
     * value or setEuebrand supplies one, and "unknown" makes canUseTokenLogin false.
     */
    private String euebrand = "unknown";

    private boolean canUseContactSync = false;

    /**
     * Builds a brand-new account with defaults. Because euebrand is still "unknown" here,
     * initCapabilities yields CLOUD and MAIL.
     */
    public Account() {
        ComponentProvider.getApplicationComponent().inject(this);

        // preferences is final and must be assigned before getNextLongAccountId, which needs it on
        // the next statement.
        preferences = ComponentProvider.getApplicationComponent().getPreferences();

        // Assign the next free long account id.
        accountId = accountIdProvider.getNextLongAccountId(preferences);
        /*
         * Generate a UUID to be used as the uuid of a new account
         */
        mUuid = UUID.randomUUID().toString();
        // Defaults for a fresh account: a check every 180 minutes, 25 messages shown, and no
        // account number yet (-1 until the first save assigns one).
        mAutomaticCheckIntervalMinutes = 180;
        mDisplayCount = 25;
        mAccountNumber = -1;
        mAutoExpandFolderName = "INBOX";
        mInboxFolderName = INBOX;
        mDeletePolicy = 2;
        isUsingPush = false;
        mLastNotifiedInternalDate = 0;
        mLastTimeUserEnteredAccount = 0;
        signatureUse = true;
        signature = context.getString(R.string.default_signature);
        mNotificationSetting = new NotificationSetting();
        mNotificationSetting.setVibrate(false);
        mNotificationSetting.setVibratePattern(0);
        mNotificationSetting.setVibrateTimes(5);
        mNotificationSetting.setRing(true);
        mNotificationSetting.setRingtone("content://settings/system/notification_sound");
        mNotificationSetting.setMailNotificationEnabled(true);
        initCapabilities();
        spamSettingMode = getDefaultSpamSetting();
    }

    /**
     * Store used by the one-argument save, by the One Inbox setters that save at once, by
     * loadAccountId and by getMailaccountQuota without arguments.
     */
    private final Preferences preferences;

    /**
     * Constructs a new {@link Account} instance.
     *
     * @param preferences to init a account instance by the given preferences.
     * @param uuid to init a account instance by the given account uuid.
     */
    public Account(@NonNull Preferences preferences, @NonNull String uuid) {
        // mUuid and this.preferences are assigned before loadAccount because loadAccountId reads
        // both; reversing the order would make it look up accounts with a null preferences field.
        ComponentProvider.getApplicationComponent().inject(this);
        mUuid = uuid;
        this.preferences = preferences;
        loadAccount(preferences);
    }

    /**
     * Builds an account from a sign-in draft. Unlike the no-argument constructor it sets the last
     * check time and last notified date to now, turns alphabetic folder sorting on, leaves the
     * drafts, trash, sent, archive and spam names empty instead of using the load defaults, and
     * names the outbox from a string resource.
     */
    public Account(AccountDraft draft) {
        ComponentProvider.getApplicationComponent().inject(this);
        preferences = ComponentProvider.getApplicationComponent().getPreferences();
        accountId = accountIdProvider.getNextLongAccountId(preferences);

        mUuid = draft.getUuid();
        mAutomaticCheckIntervalMinutes = 180;
        mDisplayCount = 25;
        mAccountNumber = -1;
        mAutoExpandFolderName = INBOX;
        mInboxFolderName = INBOX;
        mDeletePolicy = 2;
        isUsingPush = false;
        mLastNotifiedInternalDate = 0;
        mLastTimeUserEnteredAccount = 0;
        signatureUse = true;
        signature = context.getString(R.string.default_signature);
        mNotificationSetting = new NotificationSetting();
        mNotificationSetting.setVibrate(false);
        mNotificationSetting.setVibratePattern(0);
        mNotificationSetting.setVibrateTimes(5);
        mNotificationSetting.setRing(true);
        mNotificationSetting.setRingtone("content://settings/system/notification_sound");
        mNotificationSetting.setMailNotificationEnabled(true);
        spamSettingMode = getDefaultSpamSetting();
        mLastAutomaticCheckTime = System.currentTimeMillis();

        mLastNotifiedInternalDate = System.currentTimeMillis();

        isAlphabeticSortingEnabled = true;

        mDraftsFolderName = "";
        mTrashFolderName = "";
        mSentFolderName = "";
        mArchiveFolderName = "";
        mSpamFolderName = "";
        mOutboxFolderName = context.getString(R.string.special_mailbox_name_outbox);

        // Every brand except EUE gets an Android account entry, e.g. a "webde" draft gives true.
        hasAndroidAccount = !draft.getBrand().equals(AccountBrand.EUE);

        // The draft e-mail serves both as login name and as address.
        loginName = draft.getEmail();
        email = draft.getEmail();
        euebrand = draft.getBrand().getValue();
        canUseContactSync = draft.getCanUseContactSync();

        // Must run after euebrand is set, since the capability set depends on isEue.
        initCapabilities();
    }

    /**
     * Reads every stored field for mUuid, falling back to a default where a key is missing. Some
     * of these defaults differ from the fresh-account constructors, for example a 30-minute check
     * interval instead of 180 and delete policy 0 instead of 2, so they apply only to keys that
     * were never written.
     */
    private void loadAccount(Preferences preferences) {
        SharedPreferences sharedPreferences = preferences.getPreferences();
        loginName = Utility.base64Decode(sharedPreferences.getString(mUuid + PREF_LOGIN_NAME, null));
        mAutomaticCheckIntervalMinutes = sharedPreferences.getInt(mUuid + PREF_AUTOMATIC_CHECK_INTERVAL_MINUTES, 30);
        // A default of -1 lets both a missing key and any negative stored value fall back to 25.
        mDisplayCount = sharedPreferences.getInt(mUuid + PREF_DISPLAY_COUNT, -1);
        if (mDisplayCount < 0) {
            mDisplayCount = 25;
        }

        mLastAutomaticCheckTime = sharedPreferences.getLong(mUuid + PREF_LAST_AUTOMATIC_CHECK_TIME, 0);
        mLatestOldMessageSeenTime = sharedPreferences.getLong(mUuid + PREF_LATEST_OLD_MESSAGE_SEEN_TIME, 0);
        mDeletePolicy = sharedPreferences.getInt(mUuid + PREF_DELETE_POLICY, 0);
        mInboxFolderName = sharedPreferences.getString(mUuid + PREF_INBOX_FOLDER_NAME, INBOX);
        mDraftsFolderName = sharedPreferences.getString(mUuid + PREF_DRAFTS_FOLDER_NAME, DRAFTS);
        mSentFolderName = sharedPreferences.getString(mUuid + PREF_SENT_FOLDER_NAME, SENT);
        mTrashFolderName = sharedPreferences.getString(mUuid + PREF_TRASH_FOLDER_NAME, TRASH);
        mArchiveFolderName = sharedPreferences.getString(mUuid + PREF_ARCHIVE_FOLDER_NAME, ARCHIVE);
        // Spam folder defaults to the "-NONE-" marker, the same text getSpamFolderName returns for
        // null.
        mSpamFolderName = sharedPreferences.getString(mUuid + PREF_SPAM_FOLDER_NAME, "-NONE-");
        mOutboxFolderName = sharedPreferences.getString(mUuid + PREF_OUTBOX_FOLDER_NAME, OUTBOX);
        isUsingPush = sharedPreferences.getBoolean(mUuid + PREF_ACCOUNT_PUSH_USE, false);

        mLastNotifiedInternalDate = sharedPreferences.getLong(mUuid + PREF_LAST_NOTIFIED_INTERNAL_DATE, 0);
        mLastTimeUserEnteredAccount = sharedPreferences.getLong(mUuid + PREF_LAST_TIME_USER_ENTERED_ACCOUNT, 0);

        // Address, signature flag and signature live under keys ending in ".0", e.g.
        // "abc.email.0", matching what save writes.
        email = sharedPreferences.getString(mUuid + PREF_EMAIL + '.' + 0, null);
        signatureUse = sharedPreferences.getBoolean(mUuid + PREF_SIGNATURE_USE + '.' + 0, true);
        signature = sharedPreferences.getString(mUuid + PREF_SIGNATURE + '.' + 0, null);
        canUseContactSync = sharedPreferences.getBoolean(mUuid + PREF_CAN_USE_CONTACT_SYNC, false);
        // Stored as the enum name; a missing key falls back to the brand default, and an
        // unrecognised stored name makes valueOf throw IllegalArgumentException.
        spamSettingMode = SpamSetting.SpamMode.valueOf(sharedPreferences.getString(mUuid + PREF_SPAM_SETTING_MODE,
                getDefaultSpamSetting().name()));
        spamSettingNextCheck = sharedPreferences.getLong(mUuid + PREF_SPAM_SETTING_NEXT_CHECK, 0);
        mAutoExpandFolderName = sharedPreferences.getString(mUuid + PREF_AUTO_EXPAND_FOLDER_NAME, INBOX);
        mAccountNumber = sharedPreferences.getInt(mUuid + PREF_ACCOUNT_NUMBER, 0);
        mNotificationSetting.setVibrate(sharedPreferences.getBoolean(mUuid + PREF_VIBRATE, false));
        mNotificationSetting.setVibratePattern(sharedPreferences.getInt(mUuid + PREF_VIBRATE_PATTERN, 0));
        mNotificationSetting.setVibrateTimes(sharedPreferences.getInt(mUuid + PREF_VIBRATE_TIMES, 5));
        mNotificationSetting.setRing(sharedPreferences.getBoolean(mUuid + PREF_RING, true));
        mNotificationSetting.setRingtone(sharedPreferences.getString(mUuid + PREF_RINGTONE,
                "content://settings/system/notification_sound"));
        mNotificationSetting.setMailNotificationEnabled(sharedPreferences.getBoolean(mUuid + PREF_NOTIFY_NEW_MAIL, true));
        isLoadExternalContentEnabled = sharedPreferences.getBoolean(mUuid + PREF_LOAD_EXTERNAL_CONTENT, true);
        lastLoginFailed = sharedPreferences.getBoolean(mUuid + PREF_LAST_LOGIN_FAILED, false);
        // Read before the initCapabilities call at the end, so the rebuilt capability set reflects
        // the stored brand.
        euebrand = sharedPreferences.getString(mUuid + PREF_EUEBRAND, "unknown");
        folderEtag = sharedPreferences.getString(mUuid + PREF_FOLDER_ETAG, null);
        foldersEtag = sharedPreferences.getString(mUuid + PREF_FOLDERS_ETAG, null);
        foldersLanguage = sharedPreferences.getString(mUuid + PREF_FOLDERS_LANGUAGE, null);
        // Sender name is read from the PREF_SEND_NAME key, although save also writes it under
        // ".name.0".
        sendName = sharedPreferences.getString(mUuid + PREF_SEND_NAME, "");
        hasAndroidAccount = sharedPreferences.getBoolean(mUuid + PREF_HAS_ANDROID_ACCOUNT, false);
        isTrackAndTraceActive = sharedPreferences.getBoolean(mUuid + PREF_IS_TRACK_AND_TRACE_ACTIVE, false);
        isOrdersCategoryActive = sharedPreferences.getBoolean(mUuid + PREF_IS_ORDERS_CATEGORY_ACTIVE, false);
        isSmartInboxNewsletterActive = sharedPreferences.getBoolean(mUuid + PREF_IS_SMART_INBOX_NEWSLETTER_ACTIVE, false);
        isSocialMediaCategoryActive = sharedPreferences.getBoolean(mUuid + PREF_IS_SMART_INBOX_SOCIAL_MEDIA_ACTIVE, false);
        isOneInboxActive = sharedPreferences.getBoolean(mUuid + PREF_IS_ONE_INBOX_ACTIVE, false);
        isOneInboxSpotLightExpandIconShown = sharedPreferences.getBoolean(mUuid + PREF_IS_ONE_INBOX_EXPAND_ICON_SHOWN, false);
        isCategoryTeaserSpotlightShown = sharedPreferences.getBoolean(mUuid + PREF_CATEGORY_TEASER_SPOTLIGHT_SHOWN, false);
        // Chosen counts only while One Inbox is active: a stored true with isOneInboxActive false
        // loads as false.
        isOneInboxChosen = isOneInboxActive && sharedPreferences.getBoolean(mUuid + PREF_IS_ONE_INBOX_CHOSEN, false);
        hasUsedOneInbox = sharedPreferences.getBoolean(mUuid + PREF_HAS_USED_ONE_INBOX, false);
        // -1 marks a user who never toggled One Inbox.
        lastTimeUserToggledOneInbox = sharedPreferences.getLong(mUuid + PREF_LAST_TIME_USER_TOGGLED_ONE_INBOX, -1);
        isCategoryNavigationExpanded =
                sharedPreferences.getBoolean(mUuid + PREF_IS_CATEGORY_NAVIGATION_EXPANDED, false);
        // The empty default goes through getTestgroupSet like any stored string.
        testgroups = getTestgroupSet(sharedPreferences.getString(mUuid + PREF_TEST_GROUP, ""));

        isAlphabeticSortingEnabled = sharedPreferences.getBoolean(mUuid + PREF_IS_ALPHABETIC_SORTING_ENABLED, false);
        tcString = sharedPreferences.getString(mUuid + PREF_TC_STRING, "");
        acString = sharedPreferences.getString(mUuid + PREF_AC_STRING, "");
        obfuscatedUserIdForIAP = sharedPreferences.getString(mUuid + PREF_IN_APP_PURCHASE_USER_ID, "");
        isDBMigratedToRoom = sharedPreferences.getBoolean(mUuid + PREF_IS_DB_MIGRATED, false);
        isFirstLogin = sharedPreferences.getBoolean(mUuid + PREF_IS_FIRST_LOGIN, true);
        publicIPAddress = sharedPreferences.getString(mUuid + PREF_PUBLIC_IP_ADDRESS, null);
        newsletterWebViewUri = sharedPreferences.getString(mUuid + PREF_NEWSLETTER_WEBVIEW_URI, null);
        isNewsletterWebViewActive = sharedPreferences.getBoolean(mUuid + PREF_IS_NEWSLETTER_WEBVIEW_ACTIVE, false);
        isNewsletterWebViewUserEnabled = sharedPreferences.getBoolean(mUuid + PREF_IS_NEWSLETTER_WEBVIEW_USER_ENABLED, true);
        pgpEnabled = sharedPreferences.getBoolean(mUuid + PREF_PGP_ENABLED, false);
        pgpPossible = sharedPreferences.getBoolean(mUuid + PREF_PGP_POSSIBLE, false);
        pgpSyncEnabled = sharedPreferences.getBoolean(mUuid + PREF_PGP_SYNC_ENABLED, false);
        // loadAccountId may write a new id back to storage; initCapabilities then rebuilds the set
        // from the brand just loaded.
        loadAccountId(sharedPreferences);
        initCapabilities();
    }

    @Override
    public boolean isFirstLogin() {
        return isFirstLogin;
    }

    /**
     * Reads the stored long id, using ACCOUNT_ID_INVALID to mean "never stored". The value is then
     * looked up on the account already held under the same uuid and, failing that, freshly
     * allocated, and is written back at once so later loads find it.
     */
    private void loadAccountId(SharedPreferences sharedPreferences) {
        accountId = sharedPreferences.getLong(mUuid + PREF_ACCOUNT_ID, AccountTypes.ACCOUNT_ID_INVALID);

        // True if there was no id saved in the account yet.
        if (accountId == AccountTypes.ACCOUNT_ID_INVALID) {
            // The account already registered under this uuid may carry an id even when this
            // instance's key is missing; the lookup uses this.preferences, which the constructor
            // set before loadAccount.
            Account currentAccount = preferences.getAccount(getUuid());
            if (currentAccount != null) {
                accountId = currentAccount.accountId;
            }

            if (accountId == AccountTypes.ACCOUNT_ID_INVALID) {
                accountId = accountIdProvider.getNextLongAccountId(preferences);
            }

            // apply writes in the background, so the chosen id is persisted without blocking the
            // load.
            sharedPreferences.edit().putLong(mUuid + PREF_ACCOUNT_ID, accountId).apply();
        }
    }

    /**
     * Kept in memory until save; loadAccount treats a missing key as a first login.
     */
    @Override
    public void setFirstLogin(boolean firstLogin) {
        isFirstLogin = firstLogin;
    }

    /**
     * Splits on commas into a new set, so duplicates collapse, e.g. "a,b,a" gives {"a","b"}; if
     * anything throws, the error is logged and the empty set from SetUtils is returned instead.
     */
    private Set<String> getTestgroupSet(String testgroupString) {
        Set<String> newTestgroupsSet = SetUtils.emptySet();
        try {
            String[] testgroupsString = testgroupString.split(",");
            newTestgroupsSet = new HashSet<>(Arrays.asList(testgroupsString));
        } catch (Exception e) {
            Timber.e(e, "Error while loading test groups");
        }
        return newTestgroupsSet;
    }

    /**
     * Brand "webde" gets THREE_WAY and every other brand TWO_WAY; the result depends on euebrand
     * as it stands at the moment of the call.
     */
    private SpamSetting.SpamMode getDefaultSpamSetting() {
        if (isWEBDE()) {
            return SpamSetting.SpamMode.THREE_WAY;
        }
        return SpamSetting.SpamMode.TWO_WAY;
    }

    @Override
    public void initCapabilities() {
        capabilities.clear();
        if (!isEue()) {
            capabilities.add(Capability.CLOUD);
        }
        capabilities.add(Capability.MAIL);
    }

    /**
     * The quota object writes itself under this account's uuid into the given preferences;
     * getMailaccountQuota reads it back from there.
     */
    public void setMailQuota(Preferences preferences, MailAccountQuota mailAccountQuota) {
        mailAccountQuota.writeQuotaToPreferences(mUuid, preferences.getPreferences());
    }

    /**
     * Synchronous by default: the write is committed before the method returns.
     */
    public void save(Preferences preferences) {
        save(preferences, true);
    }

    /**
     * Interface entry point; the cast throws ClassCastException for any PreferencesInterface that
     * is not a Preferences.
     */
    @Override
    public void save(PreferencesInterface preferences) {
        save((Preferences) preferences);
    }

    /**
     * Puts every persisted field into one editor and then commits or applies it in a single step.
     * Nothing is written while the account is being deleted, so a late save cannot bring back keys
     * of a removed account.
     */
    public void save(Preferences preferences, boolean synchronously) {
        if (inDeleteProcess) {
            return;
        }
        SharedPreferences.Editor editor = preferences.getPreferences().edit();
        // First save only, detected by substring search in the comma-joined list: this registers
        // the uuid and picks an account number in the same editor, so the list entry and the
        // fields are stored together.
        if (!preferences.getPreferences().getString("accountUuids", "").contains(mUuid)) {
            assignUniqueAccountUUID(preferences, editor);
        }

        editor.putString(mUuid + PREF_LOGIN_NAME, Utility.base64Encode(loginName));
        editor.putInt(mUuid + PREF_AUTOMATIC_CHECK_INTERVAL_MINUTES, mAutomaticCheckIntervalMinutes);
        editor.putInt(mUuid + PREF_DISPLAY_COUNT, mDisplayCount);
        editor.putLong(mUuid + PREF_LAST_AUTOMATIC_CHECK_TIME, mLastAutomaticCheckTime);
        editor.putLong(mUuid + PREF_LATEST_OLD_MESSAGE_SEEN_TIME, mLatestOldMessageSeenTime);
        editor.putInt(mUuid + PREF_DELETE_POLICY, mDeletePolicy);
        editor.putString(mUuid + PREF_INBOX_FOLDER_NAME, mInboxFolderName);
        editor.putString(mUuid + PREF_DRAFTS_FOLDER_NAME, mDraftsFolderName);
        editor.putString(mUuid + PREF_SENT_FOLDER_NAME, mSentFolderName);
        editor.putString(mUuid + PREF_TRASH_FOLDER_NAME, mTrashFolderName);
        editor.putString(mUuid + PREF_ARCHIVE_FOLDER_NAME, mArchiveFolderName);
        editor.putString(mUuid + PREF_SPAM_FOLDER_NAME, mSpamFolderName);
        editor.putString(mUuid + PREF_OUTBOX_FOLDER_NAME, mOutboxFolderName);
        editor.putString(mUuid + PREF_AUTO_EXPAND_FOLDER_NAME, mAutoExpandFolderName);
        editor.putString(mUuid + PREF_FOLDER_ETAG, folderEtag);
        editor.putString(mUuid + PREF_FOLDERS_ETAG, foldersEtag);
        editor.putString(mUuid + PREF_FOLDERS_LANGUAGE, foldersLanguage);

        editor.putInt(mUuid + PREF_ACCOUNT_NUMBER, mAccountNumber);
        // The chip colour written is always the current primary colour resource, not a per-account
        // choice.
        int chipColor = context.getColor(R.color.primary_color);
        editor.putInt(mUuid + PREF_CHIP_COLOR, chipColor);

        editor.putLong(mUuid + PREF_LAST_NOTIFIED_INTERNAL_DATE, mLastNotifiedInternalDate);
        editor.putLong(mUuid + PREF_LAST_TIME_USER_ENTERED_ACCOUNT, mLastTimeUserEnteredAccount);
        editor.putBoolean(mUuid + PREF_VIBRATE, mNotificationSetting.shouldVibrate());
        editor.putInt(mUuid + PREF_VIBRATE_PATTERN, mNotificationSetting.getVibratePattern());
        editor.putInt(mUuid + PREF_VIBRATE_TIMES, mNotificationSetting.getVibrateTimes());
        editor.putBoolean(mUuid + PREF_RING, mNotificationSetting.shouldRing());
        editor.putString(mUuid + PREF_RINGTONE, mNotificationSetting.getRingtone());
        // The notification setting holds a colour resource id; the value stored is the colour
        // resolved for the current theme.
        int ledColor = context.getResources().getColor(mNotificationSetting.getLedColor(), context.getTheme());
        editor.putInt(mUuid + PREF_LED_COLOR, ledColor);
        editor.putBoolean(mUuid + PREF_NOTIFY_NEW_MAIL, mNotificationSetting.isMailNotificationEnabled());
        editor.putBoolean(mUuid + PREF_CAN_USE_CONTACT_SYNC, canUseContactSync);
        editor.putString(mUuid + PREF_SPAM_SETTING_MODE, spamSettingMode.name());
        editor.putLong(mUuid + PREF_SPAM_SETTING_NEXT_CHECK, spamSettingNextCheck);
        editor.putBoolean(mUuid + PREF_LOAD_EXTERNAL_CONTENT, isLoadExternalContentEnabled);
        editor.putBoolean(mUuid + PREF_ACCOUNT_PUSH_USE, isUsingPush());
        editor.putBoolean(mUuid + PREF_LAST_LOGIN_FAILED, lastLoginFailed);

        // An empty brand is not written, so a brand stored earlier stays as it was.
        if (!StringUtils.isEmpty(euebrand)) {
            editor.putString(mUuid + PREF_EUEBRAND, euebrand);
        }

        // The sender name goes both here and under PREF_SEND_NAME below; loadAccount reads only
        // the latter.
        editor.putString(mUuid + PREF_NAME + '.' + 0, getName());

        editor.putString(mUuid + PREF_EMAIL + '.' + 0, getEmail());
        editor.putBoolean(mUuid + PREF_SIGNATURE_USE + '.' + 0, signatureUse);
        editor.putString(mUuid + PREF_SIGNATURE + '.' + 0, signature);

        editor.putString(mUuid + PREF_SEND_NAME, sendName);
        editor.putBoolean(mUuid + PREF_HAS_ANDROID_ACCOUNT, hasAndroidAccount);

        editor.putBoolean(mUuid + PREF_IS_TRACK_AND_TRACE_ACTIVE, isTrackAndTraceActive);
        editor.putBoolean(mUuid + PREF_IS_ORDERS_CATEGORY_ACTIVE, isOrdersCategoryActive);
        editor.putBoolean(mUuid + PREF_IS_SMART_INBOX_NEWSLETTER_ACTIVE, isSmartInboxNewsletterActive);
        editor.putBoolean(mUuid + PREF_IS_SMART_INBOX_SOCIAL_MEDIA_ACTIVE, isSocialMediaCategoryActive);
        editor.putString(mUuid + PREF_TEST_GROUP, getTestgroupString());
        editor.putBoolean(mUuid + PREF_IS_ALPHABETIC_SORTING_ENABLED, isAlphabeticSortingEnabled);
        editor.putString(mUuid + PREF_TC_STRING, tcString);
        editor.putString(mUuid + PREF_NEWSLETTER_WEBVIEW_URI, newsletterWebViewUri);
        editor.putBoolean(mUuid + PREF_IS_NEWSLETTER_WEBVIEW_ACTIVE, isNewsletterWebViewActive);
        editor.putBoolean(mUuid + PREF_IS_NEWSLETTER_WEBVIEW_USER_ENABLED, isNewsletterWebViewUserEnabled);
        editor.putBoolean(mUuid + PREF_PGP_ENABLED, pgpEnabled);
        editor.putBoolean(mUuid + PREF_PGP_POSSIBLE, pgpPossible);
        editor.putBoolean(mUuid + PREF_PGP_SYNC_ENABLED, pgpSyncEnabled);
        editor.putString(mUuid + PREF_AC_STRING, acString);

        editor.putString(mUuid + PREF_IN_APP_PURCHASE_USER_ID, obfuscatedUserIdForIAP);

        editor.putBoolean(mUuid + PREF_IS_ONE_INBOX_ACTIVE, isOneInboxActive);
        editor.putBoolean(mUuid + PREF_IS_ONE_INBOX_EXPAND_ICON_SHOWN, isOneInboxSpotLightExpandIconShown);
        editor.putBoolean(mUuid + PREF_CATEGORY_TEASER_SPOTLIGHT_SHOWN, isCategoryTeaserSpotlightShown);
        editor.putBoolean(mUuid + PREF_IS_ONE_INBOX_CHOSEN, isOneInboxChosen);
        editor.putBoolean(mUuid + PREF_HAS_USED_ONE_INBOX, hasUsedOneInbox);
        editor.putLong(mUuid + PREF_LAST_TIME_USER_TOGGLED_ONE_INBOX, lastTimeUserToggledOneInbox);
        // Written on every save, so the id that the constructor or loadAccountId picked stays the
        // same across loads.
        editor.putLong(mUuid + PREF_ACCOUNT_ID, accountId);
        editor.putBoolean(mUuid + PREF_IS_DB_MIGRATED, isDBMigratedToRoom);
        editor.putBoolean(mUuid + PREF_IS_CATEGORY_NAVIGATION_EXPANDED, isCategoryNavigationExpanded);
        editor.putBoolean(mUuid + PREF_IS_FIRST_LOGIN, isFirstLogin);
        editor.putString(mUuid + PREF_PUBLIC_IP_ADDRESS, publicIPAddress);

        // commit blocks and reports success, which is logged; apply returns at once and writes in
        // the background without a result.
        if (synchronously) {
            Timber.d("Account synchronously saved? %s", editor.commit());
        } else {
            editor.apply();
        }
    }

    @Override
    public void save(PreferencesInterface preferences, boolean saveSynchronously) {
        save((Preferences) preferences, saveSynchronously);
    }

    /**
     * Picks the lowest free account number by walking the sorted numbers of the existing accounts,
     * then appends the uuid to the global list. Example starting from -1 with existing numbers 0,
     * 1, 3: 0 and 1 are taken in turn, 3 is greater than 2 so the loop stops, and the account gets
     * 2. With no other accounts it gets 0.
     */
    private void assignUniqueAccountUUID(Preferences preferences, SharedPreferences.Editor editor) {
        Account[] accounts = preferences.getAccounts();

        // Assign a separate number to the account
        int[] accountNumbers = new int[accounts.length];
        for (int i = 0; i < accounts.length; i++) {
            accountNumbers[i] = accounts[i].getAccountNumber();
        }
        Arrays.sort(accountNumbers);
        for (int accountNumber : accountNumbers) {
            if (accountNumber > mAccountNumber + 1) {
                break;
            }
            mAccountNumber = accountNumber;
        }
        mAccountNumber++;

        String accountUuids = preferences.getPreferences().getString(KEY_ACCOUNT_UUIDS, "");
        // A comma is added only when the list already has an entry, e.g. "" becomes "u1" and "u1"
        // becomes "u1,u2".
        accountUuids = accountUuids + (accountUuids.length() != 0 ? "," : "") + mUuid;
        editor.putString(KEY_ACCOUNT_UUIDS, accountUuids);
    }

    @Override
    public void setLastAutomaticCheckTime(long mLastAutomaticCheckTime) {
        this.mLastAutomaticCheckTime = mLastAutomaticCheckTime;
    }

    @Override
    public long getmLastAutomaticCheckTime() {
        return mLastAutomaticCheckTime;
    }

    @Override
    public String getUuid() {
        return mUuid;
    }

    @Override
    public Uri getContentUri() {
        return Uri.parse("content://accounts/" + getUuid());
    }


    @Override
    public boolean isUsingPush() {
        return isUsingPush;
    }

    @Override
    public void setUsingPush(boolean isUsingPush) {
        this.isUsingPush = isUsingPush;
    }

    @Override
    public String getName() {
        return sendName;
    }

    @Override
    public void setName(String name) {
        this.sendName = name;
    }

    @Override
    public boolean isTrackAndTraceActive() {
        return isTrackAndTraceActive;
    }

    @Override
    public void setIsTrackAndTraceActive(boolean isTrackAndTraceActive) {
        this.isTrackAndTraceActive = isTrackAndTraceActive;
    }

    @Override
    public boolean isSmartInboxNewsletterActive() {
        return isSmartInboxNewsletterActive;
    }

    @Override
    public void setSmartInboxNewsletterActive(boolean isSmartInboxNewsletterActive) {
        this.isSmartInboxNewsletterActive = isSmartInboxNewsletterActive;
    }

    @Override
    public boolean isOrdersCategoryActive() {
        return isOrdersCategoryActive;
    }

    @Override
    public void setOrdersCategoryActive(boolean isOrdersCategoryActive) {
        this.isOrdersCategoryActive = isOrdersCategoryActive;
    }

    @Override
    public boolean isSocialMediaCategoryActive() {
        return isSocialMediaCategoryActive;
    }

    @Override
    public void setSocialMediaCategoryActive(boolean isSocialMediaCategoryActive) {
        this.isSocialMediaCategoryActive = isSocialMediaCategoryActive;
    }

    @Override
    public String getObfuscatedUserIdForIAP() {
        return obfuscatedUserIdForIAP;
    }

    @Override
    public void setObfuscatedUserIdForIAP(String obfuscatedUserIdForIAP) {
        this.obfuscatedUserIdForIAP = obfuscatedUserIdForIAP;
    }

    @Override
    public boolean isOneInboxActive() {
        return isOneInboxActive;
    }

    @Override
    public boolean isOneInboxSpotLightExpandIconShown() {
        return isOneInboxSpotLightExpandIconShown;
    }

    @Override
    public boolean isCategoryTeaserSpotlightShown() {
        return isCategoryTeaserSpotlightShown;
    }

    @Override
    public void setCategoryTeaserSpotlightShown(boolean isCategoryTeaserSpotlightShown) {
        this.isCategoryTeaserSpotlightShown = isCategoryTeaserSpotlightShown;
    }

    @Override
    public boolean isOneInboxChosen() {
        return isOneInboxChosen;
    }

    @Override
    public boolean hasUsedOneInbox() {
        return hasUsedOneInbox;
    }

    /**
     * Uses the stored toggle time as is; before any toggle it is -1, so the result is the current
     * time plus one millisecond.
     */
    @Override
    public long getDurationSinceUserToggledOneInbox() {
        return System.currentTimeMillis() - lastTimeUserToggledOneInbox;
    }

    /**
     * Unlike most setters, this one saves synchronously at once through the held preferences;
     * setOneInboxChosen and setHasUsedOneInbox do the same.
     */
    @Override
    public void setOneInboxActive(boolean isOneInboxActive) {
        this.isOneInboxActive = isOneInboxActive;
        save(preferences);
    }

    @Override
    public void setOneInboxSpotLightExpandIconShown(boolean isOneInboxSpotLightExpandIconShown) {
        this.isOneInboxSpotLightExpandIconShown = isOneInboxSpotLightExpandIconShown;
    }

    @Override
    public void setOneInboxChosen(boolean isOneInboxChosen) {
        this.isOneInboxChosen = isOneInboxChosen;
        save(preferences);
    }

    @Override
    public void setHasUsedOneInbox() {
        hasUsedOneInbox = true;
        save(preferences);
    }

    @Override
    public void setLastTimeUserToggledOneInbox(long lastTimeUserToggledOneInbox) {
        this.lastTimeUserToggledOneInbox = lastTimeUserToggledOneInbox;
    }

    @Override
    public long getLastTimeUserToggledOneInbox() {
        return lastTimeUserToggledOneInbox;
    }

    /**
     * Copies the given set, so later changes by the caller do not reach this account.
     */
    @Override
    public void setTestgroups(Set<String> testgroups) {
        this.testgroups = new HashSet<>(testgroups);
    }

    @Override
    public String getTestgroupString() {
        return TestGroupHelper.createTestGroupString(testgroups);
    }

    @Override
    public boolean useSignature() {
        return signatureUse;
    }

    @Override
    public void setSignatureUse(boolean signatureUse) {
        this.signatureUse = signatureUse;
    }

    @Override
    public String getSignature() {
        return signature;
    }

    @Override
    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Falls back to the e-mail address when no login name is set, so the result is null only when
     * both are null.
     */
    @Override
    public String getLoginName() {
        if (loginName == null) {
            return getEmail();
        }
        return loginName;
    }

    /**
     * Both name lookups block the calling thread while userInfoProvider fetches the data.
     */
    @Override
    public String getFirstName() {
        return userInfoProvider.getFirstNameBlocking(this);
    }

    @Override
    public String getLastName() {
        return userInfoProvider.getLastNameBlocking(this);
    }

    @Override
    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    @Override
    public int getAutomaticCheckIntervalMinutes() {
        return mAutomaticCheckIntervalMinutes;
    }

    /**
     * Returns whether the value changed, e.g. 30 to 60 gives true and 30 to 30 false; the new
     * value is not saved here.
     */
    @Override
    public boolean setAutomaticCheckIntervalMinutes(int automaticCheckIntervalMinutes) {
        int oldInterval = mAutomaticCheckIntervalMinutes;
        mAutomaticCheckIntervalMinutes = automaticCheckIntervalMinutes;

        return (oldInterval != automaticCheckIntervalMinutes);
    }

    @Override
    public long getLastNotifiedInternalDate() {
        return mLastNotifiedInternalDate;
    }

    @Override
    public void setLastNotifiedInternalDate(long mLastNotifiedInternalDate) {
        this.mLastNotifiedInternalDate = mLastNotifiedInternalDate;
    }

    @Override
    public String getDraftsFolderName() {
        return mDraftsFolderName;
    }

    @Override
    public void setDraftsFolderName(String draftsFolderName) {
        this.mDraftsFolderName = draftsFolderName;
    }

    @Override
    public String getSentFolderName() {
        return mSentFolderName;
    }

    @Override
    public void setSentFolderName(String sentFolderName) {
        this.mSentFolderName = sentFolderName;
    }

    @Override
    public String getTrashFolderName() {
        return mTrashFolderName;
    }

    @Override
    public void setTrashFolderName(String trashFolderName) {
        this.mTrashFolderName = trashFolderName;
    }

    /**
     * null becomes the "-NONE-" marker, while an empty name, as the draft constructor sets, is
     * returned unchanged.
     */
    @Override
    public String getArchiveFolderName() {
        return mArchiveFolderName == null ? "-NONE-" : mArchiveFolderName;
    }

    @Override
    public void setArchiveFolderName(String archiveFolderName) {
        this.mArchiveFolderName = archiveFolderName;
    }

    @Override
    public String getSpamFolderName() {
        return mSpamFolderName == null ? "-NONE-" : mSpamFolderName;
    }

    @Override
    public void setSpamFolderName(String spamFolderName) {
        this.mSpamFolderName = spamFolderName;
    }

    @Override
    public String getOutboxFolderName() {
        return mOutboxFolderName;
    }

    @Override
    public void setOutboxFolderName(String outboxFolderName) {
        this.mOutboxFolderName = outboxFolderName;
    }

    @Override
    public int getAccountNumber() {
        return mAccountNumber;
    }


    /**
     * Shows the e-mail when it is set, otherwise falls back to Object's class-name-and-hash text.
     */
    @Override
    public String toString() {
        if (!StringUtils.isEmpty(email)) {
            return email;
        }
        return super.toString();
    }

    /**
     * Compares the exact runtime class and the uuid only, so a subclass instance never equals a
     * plain Account.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Account account = (Account) o;

        return mUuid.equals(account.mUuid);
    }

    /**
     * Matches a typed user name against the login name (itself falling back to the e-mail) or the
     * e-mail, with Objects.equals handling nulls on both sides.
     */
    @Override
    public boolean equalsUsername(String username) {
        return Objects.equals(getLoginName(), username) || Objects.equals(getEmail(), username);
    }

    @Override
    public int hashCode() {
        return mUuid.hashCode();
    }

    @Override
    public String getInboxFolderName() {
        return mInboxFolderName;
    }

    @Override
    public void setInboxFolderName(String mInboxFolderName) {
        this.mInboxFolderName = mInboxFolderName;
    }

    @Override
    public void setLoadExternalContentEnabled(boolean isLoadExternalContentEnabled) {
        this.isLoadExternalContentEnabled = isLoadExternalContentEnabled;
    }

    @Override
    public boolean isLoadExternalContentEnabled() {
        return isLoadExternalContentEnabled;
    }

    public NotificationSetting getNotificationSetting() {
        return mNotificationSetting;
    }

    /**
     * Every account talks to the REST mail service; the program has no IMAP store.
     */
    public boolean isUsingRestStore() {
        return true;
    }

    /**
     * Each brand check logs a NullPointerException and returns false instead of throwing when
     * setEuebrand has set the brand to null.
     */
    @Override
    public boolean isEue() {
        if (euebrand != null) {
            return "eue".equals(euebrand);
        } else {
            Timber.e(new NullPointerException(), "euebrand is null");
            return false;
        }
    }

    @Override
    public boolean isMailcom() {
        if (euebrand != null) {
            return "mailcom".equals(euebrand);
        } else {
            Timber.e(new NullPointerException(), "euebrand is null");
            return false;
        }
    }

    @Override
    public boolean isWEBDE() {
        if (euebrand != null) {
            return "webde".equals(euebrand);
        } else {
            Timber.e(new NullPointerException(), "euebrand is null");
            return false;
        }
    }

    @Override
    public boolean isGMXNet() {
        if (euebrand != null) {
            return "gmxde".equals(euebrand);
        } else {
            Timber.e(new NullPointerException(), "euebrand is null");
            return false;
        }
    }

    @Override
    public boolean isGMXCom() {
        if (euebrand != null) {
            return "gmxcom".equals(euebrand);
        } else {
            Timber.e(new NullPointerException(), "euebrand is null");
            return false;
        }
    }

    /**
     * True for the "webde", "gmxde" and "eue" brands only.
     */
    @Override
    public boolean isDach() {
        return isWEBDE() || isGMXNet() || isEue();
    }

    // Numeric brand ids: 1 WEB.DE, 2 mail.com, 3 EUE, 4 other, 5 GMX.net, 6 GMX.com
    @Override
    public int getBrand() {
        // The brand strings are distinct, so at most one check matches; "unknown", null and any
        // unlisted brand fall through to 4.
        if (isEue()) {
            return 3;
        } else if (isMailcom()) {
            return 2;
        } else if (isWEBDE()) {
            return 1;
        } else if (isGMXNet()) {
            return 5;
        } else if (isGMXCom()) {
            return 6;
        }
        return 4;
    }

    /**
     * False only for a brand outside the five known strings, including "unknown" and null.
     */
    @Override
    public boolean supportsMyAccount() {
        return isGMXNet()
                || isGMXCom()
                || isMailcom()
                || isWEBDE()
                || isEue();
    }

    /**
     * Builds a new credential store and client factory on every call, then asks the factory for
     * this brand's context endpoint.
     */
    @Override
    public String getMobileContextEndpoint() {
        OAuthCredentialStore oAuthCredentialStore = new OAuthCredentialStore();
        JsonOAuth2ClientFactoryFactory jsonOAuth2ClientEnvironmentFactory =
                new JsonOAuth2ClientFactoryFactory(oAuthCredentialStore, context.getResources());
        return jsonOAuth2ClientEnvironmentFactory.oAuth2ClientFactory(euebrand).contextEndpoint();
    }

    @Override
    public String getEuebrand() {
        return euebrand;
    }

    /**
     * Token login needs a real brand to choose its client, so both null and the "unknown"
     * placeholder rule it out.
     */
    @Override
    public boolean canUseTokenLogin() {
        return euebrand != null && !"unknown".equals(euebrand);
    }


    @Override
    public long getLastTimeUserEnteredAccount() {
        return mLastTimeUserEnteredAccount;
    }

    @Override
    public void setLastTimeUserEnteredAccount(long mLastTimeUserEnteredAccount) {
        this.mLastTimeUserEnteredAccount = mLastTimeUserEnteredAccount;
    }

    @Override
    public void setLastLoginFailed(boolean lastLoginFailed) {
        this.lastLoginFailed = lastLoginFailed;
    }

    @Override
    public boolean isLastLoginFailed() {
        return lastLoginFailed;
    }

    /**
     * Returns the accounts quota for usage in the mail.
     * @param preferences The preferences instance to use.
     * @return Current mail account quota.
     */
    public MailAccountQuota getMailaccountQuota(Preferences preferences) {
        // Builds a new quota object each call from what setMailQuota stored under this uuid.
        SharedPreferences sharedPreferences = preferences.getPreferences();
        return new MailAccountQuota(mUuid, sharedPreferences);
    }

    /**
     * Returns the accounts quota for usage in the mail.
     * @return Current mail account quota.
     */
    public MailAccountQuota getMailaccountQuota() {
        // Uses the preferences held since construction.
        return getMailaccountQuota(preferences);
    }

    @Override
    public boolean isInDeleteProcess() {
        return inDeleteProcess;
    }

    @Override
    public void setInDeleteProcess(boolean inProcess) {
        this.inDeleteProcess = inProcess;
    }

    @Override
    public void setEuebrand(String euebrand) {
        this.euebrand = euebrand;
    }

    /**
     * Reads the opt-out flags from the consent storage for this uuid, limited to the brain flag
     * set.
     */
    @Override
    public int getOptOutFlag() {
        return tracoUserConsentStorage.getFlagsOptedOutInt(getUuid(), TracoUserConsentStorage.Companion.getBrainFlags());
    }

    private String countryCodeIso;

    /**
     * Caches the country once known: a null, empty or "_" value triggers a blocking lookup, and
     * the result is reused on later calls unless it is again empty or "_".
     */
    @Override
    public String getCountryCodeIso() {
        if (StringUtils.isEmpty(countryCodeIso) || countryCodeIso.equals("_")) {
            countryCodeIso = countryOfResidenceProvider.getCountryOfResidenceBlocking(mUuid);
        }
        return countryCodeIso;
    }

    /**
     * Maps the four brands with a login host to their string resource; "eue", "unknown", any other
     * string and null give null.
     */
    @Override
    public String getOTTLoginUrl() {
        if (euebrand != null) {
            switch (euebrand) {
                case "webde":
                    return application.getString(com.meltarix.portal.android.mail.authentication.R.string.WEBDE_login_host);
                case "gmxde":
                    return application.getString(com.meltarix.portal.android.mail.authentication.R.string.GMX_login_host);
                case "gmxcom":
                    return application.getString(com.meltarix.portal.android.mail.authentication.R.string.GMXCOM_login_host);
                case "mailcom":
                    return application.getString(com.meltarix.portal.android.mail.authentication.R.string.MAILCOM_login_host);
                default:
                    break;
            }
        }
        return null;
    }

    @Override
    public void setSpamSettingNextCheck(long spamSettingNextCheck) {
        this.spamSettingNextCheck = spamSettingNextCheck;
    }

    @Override
    public long getSpamSettingNextCheck() {
        return spamSettingNextCheck;
    }

    public SpamSetting.SpamMode getSpamSettingMode() {
        return spamSettingMode;
    }

    /**
     * Kept in memory until save writes the enum name; there is no check against the brand default.
     */
    public void setSpamSettingMode(SpamSetting.SpamMode spamSettingMode) {
        this.spamSettingMode = spamSettingMode;
    }

    @Override
    public void setCanUseContactSync(boolean canUseContactSync) {
        this.canUseContactSync = canUseContactSync;
    }

    /**
     * final, so subclasses cannot change how the stored flag is reported.
     */
    @Override
    public final boolean hasAndroidAccount() {
        return hasAndroidAccount;
    }

    /**
     * The platform account name comes from getUnifiedLoginName and its type from the account_type
     * string resource.
     */
    @Override
    public android.accounts.Account getAndroidAccount() {
        return new android.accounts.Account(getUnifiedLoginName(), context.getString(R.string.account_type));
    }

    /**
     * @return the login name of this account; for WEB.DE logins without a domain, "@melvovel.de" is appended.
     */
    public String getUnifiedLoginName() {
        String userName = getLoginName();
        // 1 is the WEB.DE brand id
        if (getBrand() == 1 && userName.indexOf('@') < 0) {
            userName = userName + "@melvovel.de";
        }
        return userName;
    }

    /**
     * Identities are kept on the server for every brand except "eue".
     */
    @Override
    public boolean hasServerSideIdentities() {
        return !isEue();
    }

    /**
     * Notifications count as wanted when push is on or the check interval is above -1; push off
     * with interval -1 gives false.
     */
    @Override
    public boolean shouldShowNotifications() {
        return (isUsingPush() || getAutomaticCheckIntervalMinutes() > -1);
    }

    @Override
    public void setFoldersEtag(String etag) {
        foldersEtag = etag;
    }

    @Override
    public String getFoldersEtag() {
        return foldersEtag;
    }

    @Override
    public void setFolderEtag(String etag) {
        folderEtag = etag;
    }

    @Override
    public String getFolderEtag() {
        return folderEtag;
    }

    @Override
    public String getFoldersLanguage() {
        return foldersLanguage;
    }

    @Override
    public void setFoldersLanguage(String foldersLanguage) {
        this.foldersLanguage = foldersLanguage;
    }

    @Override
    public void setTcString(String tcString) {
        this.tcString = tcString;
    }

    @Override
    public String getTcString() {
        return tcString;
    }

    /**
     * The hashed UAS account id kept by the account's {@link com.meltarix.portal.manager.MobsiManager}; empty when unknown.
     */
    public String getHashedAccountId() {
        // Creates a new manager for this account on every call and returns its hash.
        return new com.meltarix.portal.manager.MobsiManager(this).getHashedAccountId();
    }

    public String getNewsletterWebViewUri() {
        return newsletterWebViewUri;
    }

    public void setNewsletterWebViewUri(String newsletterWebViewUri) {
        this.newsletterWebViewUri = newsletterWebViewUri;
    }

    public boolean isNewsletterWebViewActive() {
        return isNewsletterWebViewActive;
    }

    public void setNewsletterWebViewActive(boolean isNewsletterWebViewActive) {
        this.isNewsletterWebViewActive = isNewsletterWebViewActive;
    }

    public boolean isNewsletterWebViewUserEnabled() {
        return isNewsletterWebViewUserEnabled;
    }

    /**
     * The user's own switch for the newsletter web view; it is kept with the next save.
     */
    public void setIsNewsletterWebViewUserEnabled(boolean isNewsletterWebViewUserEnabled) {
        this.isNewsletterWebViewUserEnabled = isNewsletterWebViewUserEnabled;
    }

    /**
     * Whether the user set up PGP for this account on this device (PGPSetupActivity); kept with the next save.
     */
    public boolean isPgpEnabled() {
        return pgpEnabled;
    }

    public void setPgpEnabled(boolean pgpEnabled) {
        this.pgpEnabled = pgpEnabled;
    }

    /**
     * Whether the PGP service holds a private key safe for this account (PGPRemoteStatusUpdater), so PGP can be set up.
     */
    public boolean isPgpPossible() {
        return pgpPossible;
    }

    public void setPgpPossible(boolean pgpPossible) {
        this.pgpPossible = pgpPossible;
    }

    /**
     * The flag has no getter here; it reaches storage through save and is read back by
     * loadAccount.
     */
    public void setPgpSyncEnabled(boolean pgpSyncEnabled) {
        this.pgpSyncEnabled = pgpSyncEnabled;
    }

    @Override
    public void setAcString(String acString) {
        this.acString = acString;
    }

    @Override
    public String getAcString() {
        return acString;
    }

    @Override
    public void setAlphabeticFolderSorting(boolean isAlphabeticSortingEnabled) {
        this.isAlphabeticSortingEnabled = isAlphabeticSortingEnabled;
    }

    @Override
    public boolean isAlphabeticSortingEnabled() {
        return isAlphabeticSortingEnabled;
    }

    @Override
    public boolean isCategoryNavigationExpanded() {
        return isCategoryNavigationExpanded;
    }

    @Override
    public void setCategoryNavigationExpanded(boolean isCategoryNavigationExpanded) {
        this.isCategoryNavigationExpanded = isCategoryNavigationExpanded;
    }

    /**
     * Not persisted: save writes no key for it, so every new instance starts with false.
     */
    @Override
    public void setRecentlyUpselled() {
        this.hasRecentlyUpselled = true;
    }

    @Override
    public boolean hasRecentlyUpselled() {
        return this.hasRecentlyUpselled;
    }

    @Override
    public boolean isDbMigratedToRoom() {
        return isDBMigratedToRoom;
    }

    @Override
    public void setDbMigratedToRoom(boolean migrated) {
        isDBMigratedToRoom = migrated;
    }

    /**
     * Full-text search is offered for the "gmxde" and "webde" brands only.
     */
    @Override
    public boolean isFullTextSearchEnabled() {
        return isGMXNet() || isWEBDE();
    }

    @Override
    public long getId() {
        return accountId;
    }

    @Override
    public String getPublicIPAddress() {
        return publicIPAddress;
    }

    @Override
    public void setPublicIPAddress(String publicIPAddress) {
        this.publicIPAddress = publicIPAddress;
    }

    /**
     * Pairs the uuid with the long id; both stay fixed once they are loaded or assigned.
     */
    public AccountId toAccountId() {
        return new AccountId(mUuid, accountId);
    }

    /**
     * Second block of key suffixes; as compile-time constants they are already set when the
     * constructors and loadAccount above use them.
     */
    private static final String PREF_LOGIN_NAME = ".loginName";
    private static final String PREF_NAME = ".name";
    private static final String PREF_EMAIL = ".email";
    private static final String PREF_EUEBRAND = ".euebrand";
    private static final String PREF_ACCOUNT_NUMBER = ".accountNumber";
    private static final String PREF_SPAM_SETTING_MODE = ".spamSettingMode";
    private static final String PREF_SPAM_SETTING_NEXT_CHECK = ".spamSettingNextCheck";
    private static final String PREF_AUTOMATIC_CHECK_INTERVAL_MINUTES = ".automaticCheckIntervalMinutes";
    private static final String PREF_DISPLAY_COUNT = ".displayCount";
    private static final String PREF_LAST_AUTOMATIC_CHECK_TIME = ".lastAutomaticCheckTime";
    private static final String PREF_LATEST_OLD_MESSAGE_SEEN_TIME = ".latestOldMessageSeenTime";
    private static final String PREF_DELETE_POLICY = ".deletePolicy";
    private static final String PREF_INBOX_FOLDER_NAME = ".inboxFolderName";
    private static final String PREF_DRAFTS_FOLDER_NAME = ".draftsFolderName";
    private static final String PREF_SENT_FOLDER_NAME = ".sentFolderName";
    private static final String PREF_SPAM_FOLDER_NAME = ".spamFolderName";
    private static final String PREF_TRASH_FOLDER_NAME = ".trashFolderName";
    private static final String PREF_ARCHIVE_FOLDER_NAME = ".archiveFolderName";
    private static final String PREF_OUTBOX_FOLDER_NAME = ".outboxFolderName";
    private static final String PREF_AUTO_EXPAND_FOLDER_NAME = ".autoExpandFolderName";
    /**
     * The stored key text, not the constant name, is what existing data depends on.
     */
    private static final String PREF_ACCOUNT_PUSH_USE = ".account_rest_push";
    private static final String PREF_FOLDER_ETAG = ".foldersEtag";
    private static final String PREF_FOLDERS_ETAG = ".smartfoldersEtag";
    private static final String PREF_FOLDERS_LANGUAGE = ".foldersLanguage";
    private static final String PREF_LAST_NOTIFIED_INTERNAL_DATE = ".lastNotifiedInternalDate";
    private static final String PREF_VIBRATE_TIMES = ".vibrateTimes";
    private static final String PREF_RINGTONE = ".ringtone";
    private static final String PREF_NOTIFY_NEW_MAIL = ".notifyNewMail";
    private static final String PREF_SIGNATURE = ".signature";
    private static final String PREF_SIGNATURE_USE = ".signatureUse";
    private static final String PREF_LOAD_EXTERNAL_CONTENT = ".loadExternalContent";

    private static final String PREF_IS_ONE_INBOX_ACTIVE = ".isOneInboxActive";
    private static final String PREF_IS_ONE_INBOX_EXPAND_ICON_SHOWN = ".isOneInboxExpandIconShown";
    private static final String PREF_CATEGORY_TEASER_SPOTLIGHT_SHOWN = ".categoryTeaserSpotlightShown";
    private static final String PREF_IS_ONE_INBOX_CHOSEN = ".isOneInboxChosen";
    private static final String PREF_HAS_USED_ONE_INBOX = ".hasUsedOneInbox";
    private static final String PREF_LAST_TIME_USER_TOGGLED_ONE_INBOX = ".lastTimeUserToggledOneInbox";
    /**
     * Holds the comma-separated string produced by getTestgroupString and parsed by
     * getTestgroupSet.
     */
    private static final String PREF_TEST_GROUP = ".testGroup";
    private static final String PREF_IS_ALPHABETIC_SORTING_ENABLED = ".isAlphabeticSortingEnabled";
    private static final String PREF_TC_STRING = ".tcstring";
    private static final String PREF_IS_DB_MIGRATED = ".isDatabaseMigrated";
    private static final String PREF_IS_CATEGORY_NAVIGATION_EXPANDED = ".isCategoryNavigationExpanded";
    private static final String PREF_IS_FIRST_LOGIN = ".isFirstLogin";
}
