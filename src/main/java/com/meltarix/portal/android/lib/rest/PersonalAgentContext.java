/*
 * Parses a JSON context string once, when the object is built, and copies selected entries into
 * fields that the PacExposer getters and a few extra getters return. The constructor stores the
 * raw string and calls initSettings. That method reads nested entries through getValue, and reads
 * the top-level paymail and showAdvertising flags and the MobSI account id through dedicated
 * helpers. Each lookup re-parses the stored string via getPersonalAgentContext. The fields are
 * assigned only during construction, so the object acts as a read-only snapshot. Missing entries
 * yield null (false for paymail), and many interface getters return null or an empty string
 * without consulting the context.
 */
package com.meltarix.portal.android.lib.rest;

import android.util.Log;

import com.meltarix.portal.android.lib.mobilecontext.services.OnboardingFlavor;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * All URIs containing in {@link PersonalAgentContext}.
 */
public class PersonalAgentContext implements Serializable, PacExposer {

    /**
     * Kept fixed so serialized instances stay compatible. Deserialization restores the parsed
     * fields directly without calling the constructor, so initSettings does not run again.
     */
    private static final long serialVersionUID = 512831714642949882L;

    private static final String JSON_PHOTO_ALBUM = "PhotoAlbum";

    private static final String JSON_EXTERNAL_URI = "externalURI";

    private static final String JSON_BASE_URI = "baseURI";

    private static final String JSON_SHARING = "Sharing";

    private static final String JSON_SHARING_URI = "sharingURI";

    /**
     * Top-level key, read directly from the root object in setPayMailFlags rather than from a
     * nested section.
     */
    private static final String SHOW_ADVERTISING = "showAdvertising";

    /**
     * The api provides a service which results for a certain domain the majority of trust levels - especially with the
     * EMIG trust level. <br>
     * <br>
     * The service exists in two flavours: The first one provides the trust level for a given domain and the second -
     * more specific one provides all domains mapped to a single trust level.
     */
    private static final String EMIG_SERVICE = "EmigService";
    /**
     * This URI delivers the trust informations for a domain
     */
    private static final String EMIG_SERVICE_URI_TRUSTED_CLASSIFICATION = "emigTrustClassificationURI";
    /**
     * This URI delivers the trust informations for the top level of the trust information nodes. Since some
     * classifications could be very large, there is a need to deliver more specific information.
     */
    private static final String EMIG_SERVICE_URI_TOP_ALL = "domainsTopTrustedURI";

    /**
     * Section whose UserData child holds the accountId read by setMobsiBaseUri.
     */
    private static final String JSON_MOB_SI = "MobSI";

    private static final String CONTACT_INFO = "contactInfo";

    private static final String INTERCEPTION_SERVICE = "Interception";

    private static final String JSON_DOMAIN_SERVICE = "DomainService";

    private static final String JSON_USER_INFO = "UserInfo";

    private static final String JSON_MAILER_COLLECTOR = "MailCollector";

    private static final String JSON_RESTFS = "RestFS";

    /**
     * TrustedDialog section keys; siegelLogo and brandLogo back getSiegelLogoUri and
     * getBrandLogoUri.
     */
    private static final String TRUSTED_DIALOG_BRAND_LOGO = "brandLogo";
    private static final String TRUSTED_DIALOG_SIEGEL_LOGO = "siegelLogo";
    private static final String TRUSTED_DIALOG = "TrustedDialog";
    /**
     * Same key text as JSON_SERVICE_URI, so lookups with either constant read the same entry.
     */
    private static final String INTERCEPTION_SERVICE_URI = "serviceURI";
    /**
     * Key for at-hint values; only the MailCollector and UserInfo sections are read with it here.
     */
    private static final String JSON_AT_HINT = "at-hint";

    private static final String ACCOUNT_ID = "accountId";

    private static final String PUSH_NEWS_SUBSCRIPTION_URI = "newsSubscriptionURI";

    /**
     * The key text must match the context JSON exactly, spelling included, or the lookup returns
     * null.
     */
    private static final String PUSH_NEWS_KEEP_ALIVE_URI = "newsSubscriptionKeapAliveURI";

    private static final String JSON_SUBSCRIPTION_URI = "subscriptionURI";

    private static final String JSON_SERVICE_URI = "serviceURI";

    private static final String JSON_PUSH = "Push";

    private static final String JSON_NGCC = "NGCC";

    private static final String JSON_MAIL_INFO = "mailInfo";

    private static final String JSON_CLOUD_PUSH = "CloudPush";

    private static final String MAIL_SUBMISSION_URI = "mailSubmissionURI";

    private static final String JSON_MAIL_ACCOUNT_INFO = "mailAccountInfo";

    private static final String USER_DATA = "UserData";

    private static final String JSON_NEWS = "News";

    private static final String BATCH_UPDATE_URI = "batchUpdateURI";

    private static final String ADDRESSBOOK_URI = "addressbookURI";

    private static final String CORE_UPLOAD_URI = "coreUploadURI";

    private static final String CORE_DOWNLOAD_URI = "coreDownloadURI";

    private static final String CORE_DATA_URI = "coreDataURI";

    private static final String CORE_BASE_URI = "coreBaseURI";

    private static final String JSON_SMART_DRIVE = "SmartDrive";

    private static final String JSON_PERMISSION_SERVICE = "PermissionLifecycle";

    /**
     * Top-level boolean key, read by setPayMailFlags rather than through getValue.
     */
    private static final String JSON_PAYMAIL = "paymail";

    /**
     * Raw JSON text kept for the object's lifetime; every lookup re-parses it, and it is
     * serialized along with the derived fields.
     */
    private final String pacsContent;

    /**
     * Stays null when the root object has no showAdvertising entry.
     */
    private String showAdvertising;

    private String accountInfoBaseUri;

    private String accountInfoServiceUri;

    private String addressBookUri;

    private String batchUpdateUri;

    private String brandLogo;

    private String cloudExternalURI;

    private String cloudPushBaseUri;

    private String domainServicebaseUri;

    private String domainServiceServiceUri;

    private String emigTopAllUri;

    private String emigTrustClassificationUri;

    private String interceptionUri;

    /**
     * Keeps its default of false when the context has no paymail entry.
     */
    private boolean isPaymail;

    private String mailServiceBaseUri;

    private String mailSubmissionUri;

    /**
     * Holds the MobSI accountId value, not a nested baseURI entry.
     */
    private String mobsiBaseUri;

    private String newsBaseUri;

    private String permissionServiceUri;

    private String photoAlbumBaseUri;

    private String pushBaseServiceUri;

    private String pushBaseUri;

    private String pushNewsKeepAliveUri;

    private String pushNewsSubscriptionUri;

    private String pushSubscriptionUri;

    private String siegelLogo;

    private String smartDriveCoreBaseUri;

    private String smartDriveCoreDataUri;

    private String smartDriveCoreUploadUri;

    private String smartDriveCoreDownloadUri;

    private String smartDriveServiceUri;

    private String sharingUri;

    private String restFSBaseURI;

    private String restFSServiceURI;

    private String userInfoBaseUri;

    private String userInfoAtHint;

    private String mailCollectorAtHint;

    private String mailCollectorBaseUri;

    /**
     * Throws JSONException if the content is not a JSON object or if a present entry has the wrong
     * shape, so a caller never receives a half-initialized instance.
     */
    public PersonalAgentContext(String pacsContent) throws JSONException {
        // Must be stored before initSettings runs, because every lookup parses this string.
        this.pacsContent = pacsContent;
        initSettings();
    }

    /**
     * Each assignment reads one section/key pair, and no step depends on an earlier one. The first
     * JSONException stops the remaining reads and propagates out of the constructor.
     */
    private void initSettings() throws JSONException {
        setPayMailFlags();
        // This single Push baseURI value backs both getMailPushBaseUri and getNewsPushBaseUri.
        pushBaseUri = getValue(JSON_PUSH, JSON_BASE_URI);
        cloudPushBaseUri = getValue(JSON_CLOUD_PUSH, JSON_BASE_URI);
        pushBaseServiceUri = getValue(JSON_PUSH, JSON_SERVICE_URI);
        pushSubscriptionUri = getValue(JSON_PUSH, JSON_SUBSCRIPTION_URI);
        mailSubmissionUri = getValue(JSON_MAIL_INFO, MAIL_SUBMISSION_URI);
        mailServiceBaseUri = getValue(JSON_MAIL_INFO, JSON_BASE_URI);
        photoAlbumBaseUri = getValue(JSON_PHOTO_ALBUM, JSON_BASE_URI);
        smartDriveCoreBaseUri = getValue(JSON_SMART_DRIVE, CORE_BASE_URI);
        smartDriveServiceUri = getValue(JSON_SMART_DRIVE, JSON_SERVICE_URI);
        smartDriveCoreDataUri = getValue(JSON_SMART_DRIVE, CORE_DATA_URI);
        smartDriveCoreDownloadUri = getValue(JSON_SMART_DRIVE, CORE_DOWNLOAD_URI);
        smartDriveCoreUploadUri = getValue(JSON_SMART_DRIVE, CORE_UPLOAD_URI);
        restFSBaseURI = getValue(JSON_RESTFS, JSON_BASE_URI);
        restFSServiceURI = getValue(JSON_RESTFS, JSON_SERVICE_URI);
        cloudExternalURI = getValue(JSON_NGCC, JSON_EXTERNAL_URI);
        // Unlike the getValue calls, this path requires UserData and accountId to exist once MobSI
        // is present.
        setMobsiBaseUri();
        batchUpdateUri = getValue(JSON_MAIL_INFO, BATCH_UPDATE_URI);
        accountInfoBaseUri = getValue(JSON_MAIL_ACCOUNT_INFO, JSON_BASE_URI);
        accountInfoServiceUri = getValue(JSON_MAIL_ACCOUNT_INFO, JSON_SERVICE_URI);
        addressBookUri = getValue(CONTACT_INFO, ADDRESSBOOK_URI);
        domainServiceServiceUri = getValue(JSON_DOMAIN_SERVICE, JSON_SERVICE_URI);
        domainServicebaseUri = getValue(JSON_DOMAIN_SERVICE, JSON_BASE_URI);
        emigTopAllUri = getValue(EMIG_SERVICE, EMIG_SERVICE_URI_TOP_ALL);
        emigTrustClassificationUri = getValue(EMIG_SERVICE, EMIG_SERVICE_URI_TRUSTED_CLASSIFICATION);
        siegelLogo = getValue(TRUSTED_DIALOG, TRUSTED_DIALOG_SIEGEL_LOGO);
        brandLogo = getValue(TRUSTED_DIALOG, TRUSTED_DIALOG_BRAND_LOGO);
        interceptionUri = getValue(INTERCEPTION_SERVICE, INTERCEPTION_SERVICE_URI);
        pushNewsSubscriptionUri = getValue(JSON_PUSH, PUSH_NEWS_SUBSCRIPTION_URI);
        pushNewsKeepAliveUri = getValue(JSON_PUSH, PUSH_NEWS_KEEP_ALIVE_URI);
        newsBaseUri = getValue(JSON_NEWS, JSON_BASE_URI);
        permissionServiceUri = getValue(JSON_PERMISSION_SERVICE, JSON_BASE_URI);
        sharingUri = getValue(JSON_SHARING, JSON_SHARING_URI);
        mailCollectorBaseUri = getValue(JSON_MAILER_COLLECTOR, JSON_BASE_URI);
        mailCollectorAtHint = getValue(JSON_MAILER_COLLECTOR, JSON_AT_HINT);
        userInfoBaseUri = getValue(JSON_USER_INFO, JSON_BASE_URI);
        userInfoAtHint = getValue(JSON_USER_INFO, JSON_AT_HINT);
    }

    /**
     * Returns the string under key inside the top-level object objectName, or null when either
     * level is missing. For content {"Push":{"baseURI":"a"}}, getValue("Push","baseURI") yields
     * "a", while getValue("Push","serviceURI") and getValue("News","baseURI") both yield null. The
     * content is parsed again on every call, twice when the section exists.
     */
    public String getValue(String objectName, String key) throws JSONException {
        if (getPersonalAgentContext().has(objectName)) {
            // getJSONObject throws JSONException when the section exists but is not an object, as
            // in {"Push":"a"}, and that exception aborts construction.
            JSONObject jsonObject = getPersonalAgentContext().getJSONObject(objectName);
            if (jsonObject.has(key)) {
                return jsonObject.getString(key);
            }
        }
        return null;
    }

    /**
     * Reads two root-level entries. Each field is assigned only when its key is present, so absent
     * keys leave the defaults false and null in place. A paymail value that cannot be read as a
     * boolean throws JSONException.
     */
    private void setPayMailFlags() throws JSONException {
        if (getPersonalAgentContext().has(JSON_PAYMAIL)) {
            isPaymail = getPersonalAgentContext().getBoolean(JSON_PAYMAIL);
        }
        if (getPersonalAgentContext().has(SHOW_ADVERTISING)) {
            showAdvertising = getPersonalAgentContext().getString(SHOW_ADVERTISING);
        }
    }

    /**
     * Reads MobSI, then UserData, then accountId. If MobSI exists but lacks UserData or accountId,
     * getJSONObject or getString throws and construction fails.
     */
    private void setMobsiBaseUri() throws JSONException {
        if (getPersonalAgentContext().has(JSON_MOB_SI)) {
            mobsiBaseUri = getPersonalAgentContext().getJSONObject(JSON_MOB_SI).getJSONObject(USER_DATA)
                    .getString(ACCOUNT_ID);
        } else {
            // Also null after construction when MobSI is absent, since this runs only from the
            // constructor.
            mobsiBaseUri = null;
        }
    }

    /**
     * Returns the MobSI accountId read at construction, or null when MobSI was absent.
     */
    public String getMobsiBaseUri() {
        return mobsiBaseUri;
    }

    public String getPushSubscriptionUri() {
        return pushSubscriptionUri;
    }

    public String getBatchUpdateURI() {
        return batchUpdateUri;
    }

    public String getSmartDriveCoreBaseURI() {
        return smartDriveCoreBaseUri;
    }

    public String getSmartDriveCoreDataURI() {
        return smartDriveCoreDataUri;
    }

    @Deprecated
    public String getRestFSBaseURI() {
        return restFSBaseURI;
    }

    public String getSmartDriveCoreUploadURI() {
        return smartDriveCoreUploadUri;
    }

    public String getSmartDriveCoreDownloadURI() {
        return smartDriveCoreDownloadUri;
    }

    public String getDomainServiceBaseURI() {
        return domainServicebaseUri;
    }

    public String getDomainServiceServiceURI() {
        return domainServiceServiceUri;
    }

    /**
     * Reads the externalURI entry of the NGCC section, or null when it is absent.
     */
    public String getCloudExternalURI() {
        return cloudExternalURI;
    }

    public String getPushNewsSubscriptionUri() {
        return pushNewsSubscriptionUri;
    }

    public String getPushNewsKeepAliveUri() {
        return pushNewsKeepAliveUri;
    }

    /**
     * Get the personal agent context.
     *
     * @return JSONObject representation of the context; throws JSONException if the content is no JSON object.
     */
    private JSONObject getPersonalAgentContext() throws JSONException {
        // Tokenizes the whole stored string on each call. nextValue returns the first JSON value,
        // which may be an array, string or number rather than an object.
        Object json = new JSONTokener(pacsContent).nextValue();
        if (json instanceof JSONObject) {
            return (JSONObject) json;
        } else {
            // Logs the full raw content before failing. The throw below is reached only from this
            // branch, because the object branch returns.
            Log.w("PersonalAgentContext", "Illegal Personal Context\n" + pacsContent);
        }
        throw new JSONException("Illegal Personal Context");
    }

    @Override
    public boolean isPayMail() {
        return isPaymail;
    }

    @Override
    public String showAdvertising() {
        return showAdvertising;
    }

    @Override
    public String getMailServiceBaseUri() {
        return mailServiceBaseUri;
    }

    @Override
    public String getAddressBookUri() {
        return addressBookUri;
    }

    @Override
    public String getEmigServiceTopAllUri() {
        return emigTopAllUri;
    }

    @Override
    public String getSiegelLogoUri() {
        return siegelLogo;
    }

    @Override
    public String getBrandLogoUri() {
        return brandLogo;
    }

    @Override
    public String getEmigTrustClassificationUri() {
        return emigTrustClassificationUri;
    }

    /**
     * Backed by the Push section's baseURI, the same field that getNewsPushBaseUri returns.
     */
    @Override
    public String getMailPushBaseUri() {
        return pushBaseUri;
    }

    /**
     * Returns the Push section's baseURI, not an entry from the News section; getNewsBaseUri reads
     * News separately.
     */
    @Override
    public String getNewsPushBaseUri() {
        return pushBaseUri;
    }

    /**
     * Push serviceURI, separate from the baseURI returned by the push base getters.
     */
    public String getPushServiceUri() {
        return pushBaseServiceUri;
    }

    @Override
    public String getNewsBaseUri() {
        return newsBaseUri;
    }

    @Override
    public String getInterceptionUri() {
        return interceptionUri;
    }

    @Override
    public String getMailSubmissionUri() {
        return mailSubmissionUri;
    }

    @Override
    public String getAccountInfoBaseUri() {
        return accountInfoBaseUri;
    }

    @Override
    public String getAccountInfoServiceUri() {
        return accountInfoServiceUri;
    }

    public String getPhotoAlbumBaseUri() {
        return photoAlbumBaseUri;
    }

    public String getSmartDriveServiceUri() {
        return smartDriveServiceUri;
    }

    /**
     * Reads RestFS serviceURI; the RestFS at-hint and service-target getters further down return
     * null.
     */
    @Override
    public String getRestFSServiceUri() {
        return restFSServiceURI;
    }

    @Override
    public String getPermissionServiceUri() {
        return permissionServiceUri;
    }

    @Override
    public String getSharingUri() {
        return sharingUri;
    }

    /**
     * Returns an empty string rather than null without reading the context, so a null check by the
     * caller does not detect that the value is absent.
     */
    @Override
    public String getMonitoringBaseUri() {
        return "";
    }

    /**
     * Also a fixed empty string rather than null.
     */
    @Override
    public String getMonitoringHint() {
        return "";
    }

    /**
     * Returns the base URI of the cloud push service.
     *
     * @return base cloud push url.
     */
    @Override
    public String getCloudPushBaseUri() {
        return cloudPushBaseUri;
    }

    /**
     * MailCollector at-hint, read from the same section as getMailCollectorBaseUri.
     */
    @Override
    public String getMailCollectorAtHint() {
        return mailCollectorAtHint;
    }

    @Override
    public String getMailCollectorBaseUri() {
        return mailCollectorBaseUri;
    }

    /**
     * UserInfo baseURI and at-hint are both read from the UserInfo section at construction.
     */
    @Override
    public String getUserInfoBaseUri() {
        return userInfoBaseUri;
    }

    @Override
    public String getUserInfoAtHint() {
        return userInfoAtHint;
    }

    /**
     * From here to the end of the class, each override returns a fixed null without reading
     * pacsContent, even when the JSON contains a matching section.
     */
    @Override
    public String getAccountDeletionServiceId() {
        return null;
    }

    @Override
    public String getAccountDeletionServiceUri() {
        return null;
    }

    /**
     * Returns null even though the mailAccountInfo section is read for its base and service URIs.
     */
    @Override
    public String getAccountInfoAtHint() {
        return null;
    }

    @Override
    public String getAlertCenterAtHint() {
        return null;
    }

    @Override
    public String getAlertCenterBaseUri() {
        return null;
    }

    @Override
    public String getAlertCenterItemsUri() {
        return null;
    }

    @Override
    public String getAlertCenterMetaInfoUri() {
        return null;
    }

    @Override
    public String getCloudPushAtHint() {
        return null;
    }

    @Override
    public String getEnergyIsActive() {
        return null;
    }

    @Override
    public String getEsimShopAtHint() {
        return null;
    }

    @Override
    public String getEsimShopBaseUri() {
        return null;
    }

    @Override
    public String getInAppProductsFacadeAtHint() {
        return null;
    }

    @Override
    public String getInAppProductsFacadeUri() {
        return null;
    }

    @Override
    public String getIncreaseCloudQuotaAtHint() {
        return null;
    }

    @Override
    public String getIncreaseCloudQuotaUri() {
        return null;
    }

    /**
     * The Interception section is read for serviceURI only; its at-hint is not read, so this
     * returns null.
     */
    @Override
    public String getInterceptionAtHint() {
        return null;
    }

    @Override
    public String getMagazineAtHint() {
        return null;
    }

    @Override
    public String getMagazineUri() {
        return null;
    }

    /**
     * Null although the Push section is parsed for its other keys.
     */
    @Override
    public String getMailPushAtHint() {
        return null;
    }

    @Override
    public String getMailServiceAtHint() {
        return null;
    }

    @Override
    public String getNetIdAtHint() {
        return null;
    }

    @Override
    public String getNetIdClientInfoUri() {
        return null;
    }

    @Override
    public String getNetIdFollowUri() {
        return null;
    }

    @Override
    public String getNetIdSharedLoginUri() {
        return null;
    }

    @Override
    public String getNewsAtHint() {
        return null;
    }

    @Override
    public String getNewsPushAtHint() {
        return null;
    }

    @Override
    public String getNewslettersIsActive() {
        return null;
    }

    /**
     * Returns null, so callers of this implementation must handle a missing OnboardingFlavor.
     */
    @Override
    public OnboardingFlavor getOnboardingFlavor() {
        return null;
    }

    @Override
    public String getOpenOfficeViewerAtHint() {
        return null;
    }

    @Override
    public String getOpenOfficeViewerBaseUri() {
        return null;
    }

    @Override
    public String getOrdersIsActive() {
        return null;
    }

    @Override
    public String getPermissionPlayOutAtHint() {
        return null;
    }

    @Override
    public String getPermissionPlayOutUri() {
        return null;
    }

    /**
     * The PermissionLifecycle baseURI is read at construction, but its at-hint is not.
     */
    @Override
    public String getPermissionServiceAtHint() {
        return null;
    }

    @Override
    public String getPortalPermissionsAtHint() {
        return null;
    }

    @Override
    public String getPortalPermissionsBaseUri() {
        return null;
    }

    @Override
    public String getPublicIPAddress() {
        return null;
    }

    @Override
    public String getRemoteConfigAndroidAtHint() {
        return null;
    }

    @Override
    public String getRemoteConfigAndroidUri() {
        return null;
    }

    /**
     * RestFS base and service URIs are read at construction; the at-hint and service target are
     * not.
     */
    @Override
    public String getRestFSAtHint() {
        return null;
    }

    @Override
    public String getRestFsServiceTarget() {
        return null;
    }

    @Override
    public String getSecurityNotificationAnswersUri() {
        return null;
    }

    @Override
    public String getSecurityNotificationAtHint() {
        return null;
    }

    @Override
    public String getSecurityNotificationBaseUri() {
        return null;
    }

    @Override
    public String getSecurityNotificationLoginMetadata() {
        return null;
    }

    @Override
    public String getSecurityNotificationPasswordChangeServiceId() {
        return null;
    }

    @Override
    public String getSecurityNotificationPasswordChangeUri() {
        return null;
    }

    @Override
    public String getSecurityNotificationPromptUri() {
        return null;
    }

    @Override
    public String getSidContractsAtHint() {
        return null;
    }

    @Override
    public String getSidContractsUri() {
        return null;
    }

    @Override
    public String getSmAdi2AditionUri() {
        return null;
    }

    @Override
    public String getSmAdi2AtHint() {
        return null;
    }

    @Override
    public String getSmAdi2BaseUri() {
        return null;
    }

    @Override
    public String getSmAdi2XAdPlacement() {
        return null;
    }

    @Override
    public String getSmAdi2XAditionUri() {
        return null;
    }

    @Override
    public String getSmAdi2XAtHint() {
        return null;
    }

    @Override
    public String getSmAdi2XBaseUri() {
        return null;
    }

    @Override
    public String getSmAdiAditionUri() {
        return null;
    }

    @Override
    public String getSmAdiAtHint() {
        return null;
    }

    @Override
    public String getSmAdiBaseUri() {
        return null;
    }

    @Override
    public String getSmartEntryPointAtHint() {
        return null;
    }

    @Override
    public String getSmartEntryPointUri() {
        return null;
    }

    @Override
    public String getSmartSearchConfigAtHint() {
        return null;
    }

    @Override
    public String getSmartSearchConfigUri() {
        return null;
    }

    @Override
    public String getSocialMediaIsActive() {
        return null;
    }

    @Override
    public String getSocialMediaTestgroup() {
        return null;
    }

    @Override
    public String getSuggestionAtHint() {
        return null;
    }

    @Override
    public String getSuggestionUri() {
        return null;
    }

    @Override
    public String getTrackAndTraceV3AtHint() {
        return null;
    }

    @Override
    public String getTrackAndTraceV3IsActive() {
        return null;
    }

    @Override
    public String getTrackAndTraceV3ServiceUri() {
        return null;
    }

    @Override
    public String getTracking2AtHint() {
        return null;
    }

    @Override
    public String getTracking2Uri() {
        return null;
    }

    @Override
    public String getTracoAtHint() {
        return null;
    }

    @Override
    public String getTracoUri() {
        return null;
    }

    @Override
    public String getUserIdObfuscationAtHint() {
        return null;
    }

    @Override
    public String getUserIdObfuscationBaseUri() {
        return null;
    }

    /**
     * The PGP getters, like the others in this block, return null without consulting pacsContent.
     */
    @Override
    public String getPgpServiceUri() {
        return null;
    }

    @Override
    public String getPgpServiceAtHint() {
        return null;
    }

    @Override
    public String getPgpAccountId() {
        return null;
    }

    @Override
    public String getPgpDirectoryBaseUri() {
        return null;
    }

    @Override
    public String getPgpDirectoryAtHint() {
        return null;
    }

    /**
     * Returns null; no context key is mapped to the post announcement page.
     */
    @Override
    public String getPostAviseWebpageUri() {
        return null;
    }
}
