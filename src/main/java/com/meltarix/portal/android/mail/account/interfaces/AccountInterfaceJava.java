/*
 * Declares the contract for a mail account as used from Java, extending HostAccount with identity,
 * brand and region queries, inbox category flags, special folder names, login, sync and push
 * state, and two save overloads that receive a PreferencesInterface from the caller. Nothing here
 * carries behaviour: fields are implicitly public static final constants and every method is
 * abstract. All state, defaults and rules therefore live in the implementing classes.
 */
package com.meltarix.portal.android.mail.account.interfaces;

import android.accounts.Account;
import android.net.Uri;

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount;

import java.util.Set;

public interface AccountInterfaceJava extends HostAccount {
    /**
     * String literal constants in an interface are compile-time constants and get inlined into
     * classes that read them, so changing a value needs those classes recompiled. getBrand returns
     * an int, so these strings cannot be compared with its result directly.
     */
    String BRAND_EUE = "eue";

    String BRAND_GMXCOM = "gmxcom";

    String BRAND_GMXNET = "gmxde";

    String BRAND_MAILCOM = "mailcom";

    String BRAND_UNKNOWN = "unknown";

    String BRAND_WEBDE = "webde";

    /**
     * Also inlined as a compile-time int constant into every class that reads it.
     */
    int DELETE_POLICY_ON_DELETE = 2;

    /**
     * An enum nested in an interface is implicitly public and static, so it is referenced as
     * AccountInterfaceJava.MessageFormat without an account instance; no method declared here
     * takes or returns it.
     */
    enum MessageFormat {
        TEXT, HTML
    }

    long getId();

    String getEmail();

    void setEmail(String email);

    int getBrand();

    String getCountryCodeIso();

    String getAcString();

    String getTcString();

    String getTestgroupString();

    boolean isSmartInboxNewsletterActive();

    boolean isOneInboxActive();

    boolean isOrdersCategoryActive();

    boolean isSocialMediaCategoryActive();

    boolean isOneInboxChosen();

    void setOneInboxChosen(boolean oneInboxChosen);

    boolean isCategoryTeaserSpotlightShown();

    void setCategoryTeaserSpotlightShown(boolean shown);

    boolean isOneInboxSpotLightExpandIconShown();

    long getDurationSinceUserToggledOneInbox();

    void setOneInboxSpotLightExpandIconShown(boolean shown);

    boolean isTrackAndTraceActive();

    boolean isCategoryNavigationExpanded();

    void setCategoryNavigationExpanded(boolean expanded);

    long getLastTimeUserToggledOneInbox();

    void setHasUsedOneInbox();

    long getLastTimeUserEnteredAccount();

    long getSpamSettingNextCheck();

    void setSpamSettingNextCheck(long spamSettingNextCheck);

    void setOneInboxActive(boolean active);

    void setOrdersCategoryActive(boolean active);

    void setSocialMediaCategoryActive(boolean active);

    void setTestgroups(Set<String> testgroups);

    void setTcString(String tcString);

    void setAcString(String acString);

    void setIsTrackAndTraceActive(boolean active);

    void setLastTimeUserToggledOneInbox(long lastTimeUserToggledOneInbox);

    void setLastTimeUserEnteredAccount(long lastTimeUserEnteredAccount);

    void setSmartInboxNewsletterActive(boolean active);

    void setObfuscatedUserIdForIAP(String obfuscatedUserIdForIAP);

    void setPublicIPAddress(String publicIPAddress);

    String getObfuscatedUserIdForIAP();

    String getPublicIPAddress();

    String getOTTLoginUrl();

    int getAccountNumber();

    String getEuebrand();

    boolean isEue();

    boolean isGMXNet();

    boolean isGMXCom();

    boolean isMailcom();

    boolean isWEBDE();

    boolean isDach();

    boolean supportsMyAccount();

    String getInboxFolderName();

    String getSentFolderName();

    String getArchiveFolderName();

    String getDraftsFolderName();

    String getTrashFolderName();

    String getSpamFolderName();

    String getOutboxFolderName();

    void setInboxFolderName(String inboxFolderName);

    void setSentFolderName(String sentFolderName);

    void setArchiveFolderName(String archiveFolderName);

    void setDraftsFolderName(String draftsFolderName);

    void setTrashFolderName(String trashFolderName);

    void setSpamFolderName(String spamFolderName);

    void setOutboxFolderName(String outboxFolderName);

    String getName();

    void setName(String name);

    @Override
    String getLoginName();

    void setLoginName(String loginName);

    void setEuebrand(String euebrand);

    String getSignature();

    void setSignature(String signature);

    boolean isLoadExternalContentEnabled();

    void setLoadExternalContentEnabled(boolean enabled);

    boolean isAlphabeticSortingEnabled();

    void setAlphabeticFolderSorting(boolean enabled);

    boolean canUseTokenLogin();

    boolean hasServerSideIdentities();

    boolean shouldShowNotifications();

    boolean isLastLoginFailed();

    void setLastLoginFailed(boolean isLastLoginFailed);

    /**
     * Preferences are passed in by the caller on each save rather than held by anything declared
     * here; the overload further down adds a removeAndroidAccount flag.
     */
    void save(PreferencesInterface preferences);

    boolean canUseContactSync();

    void setCanUseContactSync(boolean canUseContactSync);

    boolean hasRecentlyUpselled();

    void setRecentlyUpselled();

    long getmLastAutomaticCheckTime();

    void setLastAutomaticCheckTime(long mLastAutomaticCheckTime);

    int getAutomaticCheckIntervalMinutes();

    boolean setAutomaticCheckIntervalMinutes(int automaticCheckIntervalMinutes);

    boolean useSignature();

    boolean hasUsedOneInbox();

    void setSignatureUse(boolean useSignature);

    boolean isFirstLogin();

    void setFirstLogin(boolean firstLogin);

    boolean canUseCalendarSync();

    boolean isDbMigratedToRoom();

    void setDbMigratedToRoom(boolean isDbMigratedToRoom);

    String getFoldersEtag();

    String getFoldersLanguage();

    void setFoldersEtag(String foldersEtag);

    void setFoldersLanguage(String foldersLanguage);

    String getFolderEtag();

    void setFolderEtag(String accountEtag);

    void initCapabilities();

    boolean hasAndroidAccount();

    Account getAndroidAccount();

    boolean isFullTextSearchEnabled();

    boolean isInDeleteProcess();

    void setInDeleteProcess(boolean inDelete);

    boolean isUsingPush();

    void setUsingPush(boolean isUsingPush);

    long getLastNotifiedInternalDate();

    void setLastNotifiedInternalDate(long lastNotifiedInternalDate);
    String getUuid();
    Uri getContentUri();

    boolean equalsUsername(String username);
    void save(PreferencesInterface preferences, boolean removeAndroidAccount);

    /**
     * Redeclaring equals and hashCode in an interface does not force implementations to override
     * them, since Object already supplies both; the declarations only make them visible as part of
     * this contract.
     */
    @Override
    boolean equals(Object other);

    @Override
    int hashCode();

}
