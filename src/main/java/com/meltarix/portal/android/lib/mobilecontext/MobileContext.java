/*
 * Models one JSON object of per-account service settings and turns it into plain strings for the
 * rest of the app. Jackson builds an instance through the @JsonCreator constructor, binding each
 * top-level key named by the string constants to one parameter. Every field is final and set once,
 * so an instance does not change after it is built. The PacExposer overrides forward to getters on
 * the nested context objects, and a few plain getters hand out those objects themselves. Some
 * overrides dereference their context directly and so need the key present; the rest check for
 * null and return "", "false" or null, depending on the method.
 */
package com.meltarix.portal.android.lib.mobilecontext;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltarix.portal.android.lib.mobilecontext.services.AccountDeletionContext;
import com.meltarix.portal.android.lib.mobilecontext.services.AlertCenterContext;
import com.meltarix.portal.android.lib.mobilecontext.services.ClientInfo;
import com.meltarix.portal.android.lib.mobilecontext.services.ContactInfoServiceContext;
import com.meltarix.portal.android.lib.mobilecontext.services.EmigServiceContext;
import com.meltarix.portal.android.lib.mobilecontext.services.EnergyContext;
import com.meltarix.portal.android.lib.mobilecontext.services.EsimShopContext;
import com.meltarix.portal.android.lib.mobilecontext.services.InAppProductsFacadeContext;
import com.meltarix.portal.android.lib.mobilecontext.services.MagazineContext;
import com.meltarix.portal.android.lib.mobilecontext.services.MailCollectorContext;
import com.meltarix.portal.android.lib.mobilecontext.services.MailInfoContext;
import com.meltarix.portal.android.lib.mobilecontext.services.MonitoringContext;
import com.meltarix.portal.android.lib.mobilecontext.services.NetIdContext;
import com.meltarix.portal.android.lib.mobilecontext.services.NewsServiceContext;
import com.meltarix.portal.android.lib.mobilecontext.services.NewsletterContext;
import com.meltarix.portal.android.lib.mobilecontext.services.OnboardingFlavor;
import com.meltarix.portal.android.lib.mobilecontext.services.OpenOfficeViewerContext;
import com.meltarix.portal.android.lib.mobilecontext.services.OrdersContext;
import com.meltarix.portal.android.lib.mobilecontext.services.PGPServiceContext;
import com.meltarix.portal.android.lib.mobilecontext.services.PermissionContext;
import com.meltarix.portal.android.lib.mobilecontext.services.PermissionPlayOutContext;
import com.meltarix.portal.android.lib.mobilecontext.services.PortalPermissionsContext;
import com.meltarix.portal.android.lib.mobilecontext.services.PostAnnouncementContext;
import com.meltarix.portal.android.lib.mobilecontext.services.PushServiceContext;
import com.meltarix.portal.android.lib.mobilecontext.services.RemoteConfigContext;
import com.meltarix.portal.android.lib.mobilecontext.services.RestFsContext;
import com.meltarix.portal.android.lib.mobilecontext.services.ServiceContext;
import com.meltarix.portal.android.lib.mobilecontext.services.SharingContext;
import com.meltarix.portal.android.lib.mobilecontext.services.SidContractsContext;
import com.meltarix.portal.android.lib.mobilecontext.services.SmAdiContext;
import com.meltarix.portal.android.lib.mobilecontext.services.SmartEntryPointContext;
import com.meltarix.portal.android.lib.mobilecontext.services.SmartSearchConfigContext;
import com.meltarix.portal.android.lib.mobilecontext.services.SocialMediaContext;
import com.meltarix.portal.android.lib.mobilecontext.services.TrackAndTraceV3Context;
import com.meltarix.portal.android.lib.mobilecontext.services.Tracking2Context;
import com.meltarix.portal.android.lib.mobilecontext.services.TracoContext;
import com.meltarix.portal.android.lib.mobilecontext.services.TrustedDialogContext;
import com.meltarix.portal.android.lib.mobilecontext.services.UserConfirmationServiceContext;
import com.meltarix.portal.android.lib.mobilecontext.services.UserIdObfuscationContext;
import com.meltarix.portal.android.lib.mobilecontext.services.UserInfoContext;
import com.meltarix.portal.android.lib.mobilecontext.services.UserManagementContext;
import com.meltarix.portal.android.lib.rest.PacExposer;

@SuppressWarnings("squid:S1192")
public class MobileContext implements PacExposer {

    private static final String PAYMAIL = "paymail";
    private static final String SHOW_ADVERTISING = "showAdvertising";

    /**
     * The keys mix lower camel case (mailInfo, contactInfo) and upper camel case (MailPush,
     * RestFS). The spelling is significant, so keep each literal as it stands.
     */
    private static final String MAIL_INFO = "mailInfo";
    private static final String MAIL_ACCOUNT_INFO = "mailAccountInfo";
    private static final String MAIL_PUSH = "MailPush";
    private static final String NEWS_PUSH = "NewsPush";
    private static final String CLOUD_PUSH = "CloudPush";
    private static final String NEWS = "News";
    private static final String REST_FS = "RestFS";
    private static final String CONTACT_INFO = "contactInfo";

    /**
     * AI_SEARCH_CONFIG holds the key SmartSearch, which fills smartSearchConfigContext.
     * getAiSearchConfigAndroid and the getSmartSearchConfig* methods therefore read the same
     * object.
     */
    private static final String REMOTE_CONFIG_ANDROID = "RemoteConfigAndroid";
    private static final String AI_SEARCH_CONFIG = "SmartSearch";

    // Has to be matched to the name entry in the target server component
    private static final String TRUSTED_DIALOG = "TrustedDialog";
    private static final String EMIG_SERVICE = "EmigService";
    private static final String ALERT_CENTER = "AlertCenter";

    private static final String ESIM_SHOP = "ESimShop";
    private static final String INTERCEPTION = "Interception";
    /**
     * PermissionCenter fills permissionContext, which getTrackAndTracePermissionService returns.
     * PortalPermissionCenter is a separate key with its own context.
     */
    private static final String PERMISSION_SERVICE = "PermissionCenter";
    private static final String PORTAL_PERMISSIONS = "PortalPermissionCenter";
    private static final String TRACK_AND_TRACE_V3_SERVICE = "TrackAndTraceV3";
    private static final String ORDERS = "Orders";
    private static final String NEWSLETTERS = "Newsletter";
    /**
     * The value read under this key backs the getIncreaseCloudQuota* methods, so the constant name
     * and the method names do not match.
     */
    private static final String UPDATE_CONFIG_FOR_ALL_IN_ONE_APP = "UpdateConfigForAllInOneApp";
    private static final String MAGAZINE = "Magazine";
    private static final String SHARING = "Sharing";
    private static final String PERMISSION_PLAY_OUT = "PermissionPlayoutPlatform";
    /**
     * The key here is APM, and the getMonitoring* methods read the context it produces.
     */
    private static final String MONITORING = "APM";
    private static final String SOCIAL_MEDIA = "SocialMedia";
    private static final String TRACO = "Traco";
    private static final String OPEN_OFFICE_VIEWER = "OpenOfficeViewer";
    private static final String ENERGY = "Energy";
    private static final String USER_ID_OBFUSCATION = "UserIdObfuscation";
    /**
     * Three keys are bound to three separate fields of the same SmAdiContext type. Only the
     * SmAdiV2x one has an ad placement URI exposed.
     */
    private static final String SMART_2_ADITION = "SmAdiV2";
    private static final String SMART_2_X_ADITION = "SmAdiV2x";
    private static final String SMART_ADITION = "SmAdi";

    private static final String NET_ID = "NetId";
    private static final String SID_CONTRACTS = "SIDContracts";
    /**
     * This key is bound to a PushServiceContext stored as securityNotificationPush. The two
     * SECURITY_VERIFICATION keys below fill userConfirmationService and userManagement, which feed
     * the answer, prompt, metadata and password getters that share the getSecurityNotification
     * prefix.
     */
    private static final String SECURITY_NOTIFICATIONS = "Securitynotifications";
    private static final String SECURITY_VERIFICATION_USER_CONFIRMATION_SERVICE = "UserConfirmationService";
    private static final String SECURITY_VERIFICATION_USER_MANAGEMENT = "UserManagement";
    private static final String ACCOUNT_DELETION = "AccountDeletion";
    /**
     * The key Tracking fills tracking2Context, and IAPFS fills inAppProductsFacadeContext.
     */
    private static final String TRACKING_2 = "Tracking";
    private static final String IAPFS = "IAPFS";

    /**
     * Lower camel case like the first keys. It fills the OnboardingFlavor that getOnboardingFlavor
     * returns unchanged.
     */
    private static final String ONBOARDING_FLAVOR = "onboardingFlavor";

    private static final String CLIENT_INFO = "ClientInfo";
    private static final String MAIL_COLLECTOR = "MailCollector";

    private static final String SMART_ENTRY_POINT = "SmartEntryPoint";

    private static final String USER_INFO = "UserInfo";

    /**
     * PGP and PGPDirectory are both read into PGPServiceContext instances but expose different
     * values. The PGP one gives a service URI, an AtHint and an account id; the directory one
     * gives a base URI and an AtHint.
     */
    private static final String PGP = "PGP";
    private static final String PGP_DIRECTORY = "PGPDirectory";
    private static final String POST_ANNOUNCEMENT = "PostAnnouncement";

    /**
     * A primitive bound to the paymail key. Under Jackson's default settings a missing key leaves
     * it false rather than failing.
     */
    private final boolean paymailer;
    /**
     * A string, not a boolean, and passed through showAdvertising() without null handling.
     */
    private final String showAdvertising;

    /**
     * Each context field is null when its key is absent, because Jackson passes null for missing
     * object-typed creator properties by default. The getters differ in whether they tolerate that
     * null.
     */
    private final MailInfoContext mailInfo;
    private final ServiceContext mailAccountInfo;
    /**
     * Four fields share PushServiceContext, each filled from its own key, so their base URIs and
     * AtHints are independent.
     */
    private final PushServiceContext mailPush;
    private final PushServiceContext newsPush;
    private final PushServiceContext cloudPush;
    private final PushServiceContext securityNotificationPush;

    private final NewsServiceContext newsContext;
    private final RestFsContext restFs;

    private final EmigServiceContext emigService;
    private final TrustedDialogContext trustedDialog;
    private final ServiceContext interceptionContext;

    private final ContactInfoServiceContext contactInfoService;

    private final PermissionContext permissionContext;
    private final TrackAndTraceV3Context trackAndTraceV3Service;
    private final ServiceContext updateConfigService;
    private final MagazineContext magazineContext;
    private final SharingContext sharingContext;
    private final PermissionPlayOutContext permissionPlayOutContext;
    private final MonitoringContext monitoringContext;

    private final EnergyContext energyContext;

    private final OrdersContext ordersContext;
    private final NewsletterContext newsletterContext;
    private final SocialMediaContext socialMediaContext;
    private final TracoContext tracoContext;
    private final OpenOfficeViewerContext openOfficeViewerContext;

    private final UserIdObfuscationContext userIdObfuscationContext;

    /**
     * Three independent values of one type. The getSmAdi*, getSmAdi2* and getSmAdi2X* getter
     * families each read exactly one of them.
     */
    private final SmAdiContext smartAditionContext;
    private final SmAdiContext smart2AditionContext;
    private final SmAdiContext smart2XAditionContext;

    private final NetIdContext netId;
    private final SidContractsContext sidContractsContext;
    private final UserConfirmationServiceContext userConfirmationService;
    private final UserManagementContext userManagement;
    private final AccountDeletionContext accountDeletion;
    private final Tracking2Context tracking2Context;
    private final InAppProductsFacadeContext inAppProductsFacadeContext;
    private final SmartEntryPointContext smartEntryPointContext;
    private final AlertCenterContext alertCenterContext;

    private final EsimShopContext esimShopContext;

    private final RemoteConfigContext remoteConfigAndroid;

    private final OnboardingFlavor onboardingFlavor;
    private final SmartSearchConfigContext smartSearchConfigContext;

    private final ClientInfo clientInfo;

    private final MailCollectorContext mailCollectorContext;

    private final PortalPermissionsContext portalPermissionsContext;
    private final UserInfoContext userInfoContext;
    /**
     * Same type as pgpServiceContext but filled from the PGPDirectory key, and read through
     * getBaseURI rather than getServiceURI.
     */
    private final PGPServiceContext pgpServiceContext;
    private final PGPServiceContext pgpDirectoryContext;
    private final PostAnnouncementContext postAnnouncementContext;

    /**
     * Jackson calls this with one argument per annotated key, matching by name, so parameter order
     * does not matter to Jackson. Java callers must still pass every value positionally. Adding a
     * key takes a constant, an annotated parameter, a field and an assignment together.
     */
    @JsonCreator
    public MobileContext(@JsonProperty(PAYMAIL) boolean paymailer,
                         @JsonProperty(SHOW_ADVERTISING) String showAdvertising,
                         @JsonProperty(MAIL_INFO) MailInfoContext mailInfo,
                         @JsonProperty(MAIL_ACCOUNT_INFO) ServiceContext mailAccountInfo,
                         @JsonProperty(MAIL_PUSH) PushServiceContext mailPush,
                         @JsonProperty(NEWS_PUSH) PushServiceContext newsPush,
                         @JsonProperty(CLOUD_PUSH) PushServiceContext cloudPush,
                         @JsonProperty(SECURITY_NOTIFICATIONS) PushServiceContext securityNotificationPush,
                         @JsonProperty(NEWS) NewsServiceContext newsContext,
                         @JsonProperty(REST_FS) RestFsContext restFs,
                         @JsonProperty(EMIG_SERVICE) EmigServiceContext emigService,
                         @JsonProperty(TRUSTED_DIALOG) TrustedDialogContext trustedDialog,
                         @JsonProperty(INTERCEPTION) ServiceContext interceptionContext,
                         @JsonProperty(CONTACT_INFO) ContactInfoServiceContext contactInfoService,
                         @JsonProperty(PERMISSION_SERVICE) PermissionContext permissionContext,
                         @JsonProperty(TRACK_AND_TRACE_V3_SERVICE) TrackAndTraceV3Context trackAndTraceV3Service,
                         @JsonProperty(ORDERS) OrdersContext ordersContext,
                         @JsonProperty(NEWSLETTERS) NewsletterContext newsletterContext,
                         @JsonProperty(UPDATE_CONFIG_FOR_ALL_IN_ONE_APP) ServiceContext updateConfigService,
                         @JsonProperty(MAGAZINE) MagazineContext magazineContext,
                         @JsonProperty(SHARING) SharingContext sharingContext,
                         @JsonProperty(PERMISSION_PLAY_OUT) PermissionPlayOutContext permissionPlayOutContext,
                         @JsonProperty(MONITORING) MonitoringContext monitoringContext,
                         @JsonProperty(ENERGY) EnergyContext energyContext,
                         @JsonProperty(SOCIAL_MEDIA) SocialMediaContext socialMediaContext,
                         @JsonProperty(TRACO) TracoContext tracoContext,
                         @JsonProperty(OPEN_OFFICE_VIEWER) OpenOfficeViewerContext openOfficeViewerContext,
                         @JsonProperty(USER_ID_OBFUSCATION) UserIdObfuscationContext userIdObfuscationContext,
                         @JsonProperty(SMART_ADITION) SmAdiContext smartAditionContext,
                         @JsonProperty(SMART_2_ADITION) SmAdiContext smart2AditionContext,
                         @JsonProperty(SMART_2_X_ADITION) SmAdiContext smart2XAditionContext,
                         @JsonProperty(NET_ID) NetIdContext netId,
                         @JsonProperty(SID_CONTRACTS) SidContractsContext sidContractsContext,
                         @JsonProperty(SECURITY_VERIFICATION_USER_CONFIRMATION_SERVICE) UserConfirmationServiceContext userConfirmationService,
                         @JsonProperty(SECURITY_VERIFICATION_USER_MANAGEMENT) UserManagementContext userManagement,
                         @JsonProperty(ACCOUNT_DELETION) AccountDeletionContext accountDeletion,
                         @JsonProperty(TRACKING_2) Tracking2Context tracking2Context,
                         @JsonProperty(IAPFS) InAppProductsFacadeContext inAppProductsFacadeContext,
                         @JsonProperty(SMART_ENTRY_POINT) SmartEntryPointContext smartEntryPointContext,
                         @JsonProperty(ALERT_CENTER) AlertCenterContext alertCenterContext,
                         @JsonProperty(ESIM_SHOP) EsimShopContext esimShopContext,
                         @JsonProperty(REMOTE_CONFIG_ANDROID) RemoteConfigContext remoteConfigAndroid,
                         @JsonProperty(ONBOARDING_FLAVOR) OnboardingFlavor onboardingFlavor,
                         @JsonProperty(AI_SEARCH_CONFIG) SmartSearchConfigContext smartSearchConfigContext,
                         @JsonProperty(CLIENT_INFO) ClientInfo clientInfo,
                         @JsonProperty(MAIL_COLLECTOR) MailCollectorContext mailCollectorContext,
                         @JsonProperty(PORTAL_PERMISSIONS) PortalPermissionsContext portalPermissionsContext,
                         @JsonProperty(USER_INFO) UserInfoContext userInfoContext,
                         @JsonProperty(PGP) PGPServiceContext pgpServiceContext,
                         @JsonProperty(PGP_DIRECTORY) PGPServiceContext pgpDirectoryContext,
                         @JsonProperty(POST_ANNOUNCEMENT) PostAnnouncementContext postAnnouncementContext) {
        // Stores references as given, with no validation or defaulting. Any null passed here
        // surfaces later in whichever getter reads the field.
        this.paymailer = paymailer;
        this.showAdvertising = showAdvertising;
        this.mailInfo = mailInfo;
        this.mailAccountInfo = mailAccountInfo;
        this.mailPush = mailPush;
        this.newsPush = newsPush;
        this.cloudPush = cloudPush;
        this.securityNotificationPush = securityNotificationPush;
        this.newsContext = newsContext;
        this.restFs = restFs;
        this.emigService = emigService;
        this.trustedDialog = trustedDialog;
        this.interceptionContext = interceptionContext;
        this.contactInfoService = contactInfoService;
        this.permissionContext = permissionContext;
        this.trackAndTraceV3Service = trackAndTraceV3Service;
        this.updateConfigService = updateConfigService;
        this.magazineContext = magazineContext;
        this.sharingContext = sharingContext;
        this.permissionPlayOutContext = permissionPlayOutContext;
        this.monitoringContext = monitoringContext;
        this.energyContext = energyContext;
        this.ordersContext = ordersContext;
        this.newsletterContext = newsletterContext;
        this.socialMediaContext = socialMediaContext;
        this.tracoContext = tracoContext;
        this.openOfficeViewerContext = openOfficeViewerContext;
        this.userIdObfuscationContext = userIdObfuscationContext;
        this.smartAditionContext = smartAditionContext;
        this.smart2AditionContext = smart2AditionContext;
        this.smart2XAditionContext = smart2XAditionContext;
        this.netId = netId;
        this.sidContractsContext = sidContractsContext;
        this.userConfirmationService = userConfirmationService;
        this.userManagement = userManagement;
        this.accountDeletion = accountDeletion;
        this.tracking2Context = tracking2Context;
        this.inAppProductsFacadeContext = inAppProductsFacadeContext;
        this.smartEntryPointContext = smartEntryPointContext;
        this.alertCenterContext = alertCenterContext;
        this.esimShopContext = esimShopContext;
        this.remoteConfigAndroid = remoteConfigAndroid;
        this.onboardingFlavor = onboardingFlavor;
        this.smartSearchConfigContext = smartSearchConfigContext;
        this.clientInfo = clientInfo;
        this.mailCollectorContext = mailCollectorContext;
        this.portalPermissionsContext = portalPermissionsContext;
        this.userInfoContext = userInfoContext;
        this.pgpServiceContext = pgpServiceContext;
        this.pgpDirectoryContext = pgpDirectoryContext;
        this.postAnnouncementContext = postAnnouncementContext;
    }

    /**
     * Plain getters from here through getEsimShopContext return the stored context object, which
     * is null when its key was absent. They are not PacExposer overrides and do not apply fallback
     * values.
     */
    public ServiceContext getMailAccountInfo() {
        return mailAccountInfo;
    }

    public PushServiceContext getMailPush() {
        return mailPush;
    }

    public PushServiceContext getNewsPush() {
        return newsPush;
    }

    public PushServiceContext getCloudPush() {
        return cloudPush;
    }

    public NewsServiceContext getNews() {
        return newsContext;
    }

    public RestFsContext getRestFs() {
        return restFs;
    }

    public RemoteConfigContext getRemoteConfigAndroid() {
        return remoteConfigAndroid;
    }

    /**
     * Returns the context read from the SmartSearch key despite the method name.
     */
    public SmartSearchConfigContext getAiSearchConfigAndroid() {
        return smartSearchConfigContext;
    }

    /**
     * Returns the same object that getInterceptionUri dereferences, so a null here means those
     * overrides would throw.
     */
    public ServiceContext getInterception() {
        return interceptionContext;
    }

    public EmigServiceContext getEmigService() {
        return emigService;
    }

    /**
     * Returns the PermissionCenter context, the same object that getPermissionServiceUri and
     * getPermissionServiceAtHint read.
     */
    public PermissionContext getTrackAndTracePermissionService() {
        return permissionContext;
    }

    public OpenOfficeViewerContext getOpenOfficeViewer() {
        return openOfficeViewerContext;
    }

    public SmAdiContext getSmartAditionContext() {
        return smartAditionContext;
    }

    public SmAdiContext getSmart2AditionContext() {
        return  smart2AditionContext;
    }

    public SmAdiContext getSmart2XAditionContext() {
        return smart2XAditionContext;
    }

    public AlertCenterContext getAlertCenterContext() {
        return alertCenterContext;
    }

    public EsimShopContext getEsimShopContext() {
        return esimShopContext;
    }

    /**
     * Reports the primitive paymail flag, which is false when the key was missing.
     */
    @Override
    public boolean isPayMail() {
        return paymailer;
    }

    /**
     * Returns the raw string, which is null when the key was missing.
     */
    @Override
    public String showAdvertising() {
        return showAdvertising;
    }

    @Override
    public OnboardingFlavor getOnboardingFlavor() {
        return onboardingFlavor;
    }

    /**
     * Dereferences mailInfo with no null check. This method, getMailServiceAtHint and
     * getMailSubmissionUri throw NullPointerException if the mailInfo key was absent.
     */
    @Override
    public String getMailServiceBaseUri() {
        return this.mailInfo.getBaseUri();
    }

    @Override
    public String getMailServiceAtHint() {
        return this.mailInfo.getAtHint();
    }

    /**
     * Reads contactInfoService unguarded and throws if contactInfo was missing. getSuggestionUri
     * and getSuggestionAtHint read the same object with a guard.
     */
    @Override
    public String getAddressBookUri() {
        return this.contactInfoService.getAddressbookURI();
    }

    /**
     * Both Emig getters dereference emigService directly, so an absent EmigService key makes them
     * throw NullPointerException.
     */
    @Override
    public String getEmigTrustClassificationUri() {
        return this.emigService.getEmigTrustClassificationURI();
    }

    @Override
    public String getEmigServiceTopAllUri() {
        return this.emigService.getDomainsTopTrustedURI();
    }

    /**
     * Both logo getters read trustedDialog unguarded, so the TrustedDialog key must be present
     * before either is called.
     */
    @Override
    public String getSiegelLogoUri() {
        return this.trustedDialog.getSiegelLogo();
    }

    @Override
    public String getBrandLogoUri() {
        return this.trustedDialog.getBrandLogo();
    }

    /**
     * The mail and news push getters dereference their contexts without a check. The cloud push
     * getters further down fall back to "" instead.
     */
    @Override
    public String getMailPushBaseUri() {
        return this.mailPush.getBaseURI();
    }

    @Override
    public String getMailPushAtHint() {
        return this.mailPush.getAtHint();
    }

    @Override
    public String getNewsPushBaseUri() {
        return this.newsPush.getBaseURI();
    }

    @Override
    public String getNewsPushAtHint() {
        return this.newsPush.getAtHint();
    }

    /**
     * Both News getters read newsContext unguarded.
     */
    @Override
    public String getNewsAtHint() {
        return this.newsContext.getAtHint();
    }

    @Override
    public String getNewsBaseUri() {
        return this.newsContext.getBaseUri();
    }

    /**
     * Both Interception getters read interceptionContext unguarded.
     */
    @Override
    public String getInterceptionUri() {
        return this.interceptionContext.getBaseUri();
    }

    @Override
    public String getInterceptionAtHint() {
        return this.interceptionContext.getAtHint();
    }

    @Override
    public String getMailSubmissionUri() {
        return this.mailInfo.getMailSubmissionUri();
    }

    /**
     * The three account info getters read mailAccountInfo unguarded, each pulling a different
     * value from the mailAccountInfo section.
     */
    @Override
    public String getAccountInfoBaseUri() {
        return this.mailAccountInfo.getBaseUri();
    }

    @Override
    public String getAccountInfoServiceUri() {
        return this.mailAccountInfo.getServiceUri();
    }

    @Override
    public String getAccountInfoAtHint() {
        return this.mailAccountInfo.getAtHint();
    }

    /**
     * The RestFS getters are unguarded too. getRestFsServiceTarget reads a second value from the
     * same section.
     */
    @Override
    public String getRestFSServiceUri() {
        return this.restFs.getServiceUri();
    }

    @Override
    public String getRestFsServiceTarget() {
        return this.restFs.getServiceTarget();
    }

    @Override
    public String getRestFSAtHint() {
        return this.restFs.getAtHint();
    }

    /**
     * From here on the getters guard against a missing section, but fallbacks vary. With no
     * PermissionCenter key this returns null while getPermissionServiceAtHint returns "", so
     * callers must handle both.
     */
    @Override
    public String getPermissionServiceUri() {
        if (permissionContext != null) {
            return permissionContext.getBaseUri();
        }
        return null;
    }

    @Override
    public String getPermissionServiceAtHint() {
        if (permissionContext != null) {
            return permissionContext.getAtHint();
        }
        return "";
    }

    /**
     * Returns the accounts URI of the TrackAndTraceV3 section, or null when it is missing. The
     * AtHint sibling falls back to "" instead.
     */
    @Override
    public String getTrackAndTraceV3ServiceUri() {
        if (trackAndTraceV3Service != null) {
            return trackAndTraceV3Service.getAccountsUri();
        }
        return null;
    }

    @Override
    public String getTrackAndTraceV3AtHint() {
        if (trackAndTraceV3Service != null) {
            return trackAndTraceV3Service.getAtHint();
        }
        return "";
    }

    /**
     * Active flags are strings, not booleans. A missing section gives the literal "false"; a
     * present one gives whatever isActive() returns, unparsed.
     */
    @Override
    public String getTrackAndTraceV3IsActive() {
        if (trackAndTraceV3Service != null) {
            return trackAndTraceV3Service.isActive();
        }
        return "false";
    }

    /**
     * Uses the same "false" string fallback as the TrackAndTraceV3, Orders and Newsletter flags.
     */
    @Override
    public String getEnergyIsActive() {
        if (energyContext != null) {
            return energyContext.isActive();
        }
        return "false";
    }

    @Override
    public String getOrdersIsActive() {
        if (ordersContext != null) {
            return ordersContext.isActive();
        }
        return "false";
    }

    @Override
    public String getNewslettersIsActive() {
        if (newsletterContext != null) {
            return newsletterContext.isActive();
        }
        return "false";
    }

    /**
     * Reads the UpdateConfigForAllInOneApp section. When it is absent, both quota getters return
     * "".
     */
    @Override
    public String getIncreaseCloudQuotaUri() {
        if (updateConfigService != null) {
            return updateConfigService.getBaseUri();
        }
        return "";
    }

    @Override
    public String getIncreaseCloudQuotaAtHint() {
        if (updateConfigService != null) {
            return updateConfigService.getAtHint();
        }
        return "";
    }

    @Override
    public String getMagazineUri() {
        if (magazineContext != null) {
            return magazineContext.getBaseUri();
        }
        return "";
    }

    @Override
    public String getMagazineAtHint() {
        if (magazineContext != null) {
            return magazineContext.getAtHint();
        }
        return "";
    }

    /**
     * Only the sharing URI is exposed from the Sharing section, with "" as the fallback.
     */
    @Override
    public String getSharingUri() {
        if (sharingContext != null) {
            return sharingContext.getSharingUri();
        }
        return "";
    }


    /**
     * Returns the landing URI of the PermissionPlayoutPlatform section, or "" when it is missing.
     */
    @Override
    public String getPermissionPlayOutUri() {
        if (permissionPlayOutContext != null) {
            return permissionPlayOutContext.getLandingUri();
        }
        return "";
    }

    @Override
    public String getPermissionPlayOutAtHint() {
        if (permissionPlayOutContext != null) {
            return permissionPlayOutContext.getAtHint();
        }
        return "";
    }

    /**
     * Reads the APM section. Both monitoring getters return "" when it is missing.
     */
    @Override
    public String getMonitoringBaseUri() {
        if (monitoringContext != null) {
            return monitoringContext.getBaseUri();
        }
        return "";
    }

    @Override
    public String getMonitoringHint() {
        if (monitoringContext != null) {
            return monitoringContext.getAtHint();
        }
        return "";
    }

    /**
     * Unlike the other active flags, this returns "" rather than "false" when SocialMedia is
     * missing. A caller comparing against "false" will not match that case.
     */
    @Override
    public String getSocialMediaIsActive() {
        if (socialMediaContext != null) {
            return socialMediaContext.isActive();
        }
        return "";
    }

    /**
     * The fallback here is null, not "", even though the sibling flag uses "".
     */
    @Override
    public String getSocialMediaTestgroup() {
        if (null != socialMediaContext) {
            return socialMediaContext.getTestgroup();
        }
        return null;
    }

    /**
     * Cloud push is guarded, unlike mail and news push. With CloudPush absent, both cloud push
     * getters return "".
     */
    @Override
    public String getCloudPushBaseUri() {
        if (cloudPush != null) {
            return cloudPush.getBaseURI();
        }
        return "";
    }

    @Override
    public String getCloudPushAtHint() {
        if (cloudPush != null) {
            return cloudPush.getAtHint();
        }
        return "";
    }

    /**
     * Both Traco getters fall back to "".
     */
    @Override
    public String getTracoAtHint() {
        if (null != tracoContext) {
            return tracoContext.getAtHint();
        }
        return "";
    }

    @Override
    public String getTracoUri() {
        if (null != tracoContext) {
            return tracoContext.getBaseUri();
        }
        return "";
    }

    /**
     * Both OpenOfficeViewer getters fall back to "".
     */
    @Override
    public String getOpenOfficeViewerBaseUri() {
        if (null != openOfficeViewerContext) {
            return openOfficeViewerContext.getBaseUri();
        }
        return "";
    }

    @Override
    public String getOpenOfficeViewerAtHint() {
        if (null != openOfficeViewerContext) {
            return openOfficeViewerContext.getAtHint();
        }
        return "";
    }

    @Override
    public String getUserIdObfuscationBaseUri() {
        if (null != userIdObfuscationContext) {
            return userIdObfuscationContext.getBaseURI();
        }
        return "";
    }

    @Override
    public String getUserIdObfuscationAtHint() {
        if (null != userIdObfuscationContext) {
            return userIdObfuscationContext.getAtHint();
        }
        return "";
    }

    /**
     * The three getSmAdi* methods read the SmAdi key's context, each returning "" when it is
     * missing. Each family checks only its own context, so a present SmAdiV2 section does not help
     * these.
     */
    @Override
    public String getSmAdiBaseUri() {
        if (null != smartAditionContext) {
            return smartAditionContext.getBaseUri();
        }
        return "";
    }

    @Override
    public String getSmAdiAditionUri() {
        if (null != smartAditionContext) {
            return smartAditionContext.getAditionUri();

        }
        return "";
    }

    @Override
    public String getSmAdiAtHint() {
        if (null != smartAditionContext) {
            return smartAditionContext.getAtHint();
        }
        return "";
    }

    /**
     * The same pattern over the SmAdiV2 context.
     */
    @Override
    public String getSmAdi2BaseUri() {
        if (null != smart2AditionContext) {
            return smart2AditionContext.getBaseUri();
        }
        return "";
    }

    @Override
    public String getSmAdi2AditionUri() {
        if (null != smart2AditionContext) {
            return smart2AditionContext.getAditionUri();
        }
        return "";
    }

    @Override
    public String getSmAdi2AtHint() {
        if (null != smart2AditionContext) {
            return smart2AditionContext.getAtHint();
        }
        return "";
    }

    /**
     * The same pattern over the SmAdiV2x context, plus the ad placement getter below.
     */
    @Override
    public String getSmAdi2XBaseUri() {
        if (null != smart2XAditionContext) {
            return smart2XAditionContext.getBaseUri();
        }
        return "";
    }

    @Override
    public String getSmAdi2XAditionUri() {
        if (null != smart2XAditionContext) {
            return smart2XAditionContext.getAditionUri();
        }
        return "";
    }

    @Override
    public String getSmAdi2XAtHint() {
        if (null != smart2XAditionContext) {
            return smart2XAditionContext.getAtHint();
        }
        return "";
    }

    /**
     * Only the V2x context exposes an ad placement URI here.
     */
    @Override
    public String getSmAdi2XAdPlacement() {
        if (null != smart2XAditionContext) {
            return smart2XAditionContext.getAdPlacementUri();
        }
        return "";
    }

    /**
     * Guards the value, not the section: securityNotificationPush itself is dereferenced. A
     * missing Securitynotifications key therefore throws NullPointerException, while a present
     * section whose base URI is null yields "". getBaseURI is called twice, so the check relies on
     * both calls returning the same value.
     */
    @Override
    public String getSecurityNotificationBaseUri() {
        return securityNotificationPush.getBaseURI() == null ? "" : securityNotificationPush.getBaseURI();
    }

    /**
     * Applies the same value-level null-to-"" mapping to the AtHint, with the same
     * NullPointerException when the section is missing.
     */
    @Override
    public String getSecurityNotificationAtHint() {
        return securityNotificationPush.getAtHint() == null ? "" : securityNotificationPush.getAtHint();
    }

    /**
     * The four NetId getters each return "" when the NetId section is missing.
     */
    @Override
    public String getNetIdSharedLoginUri() {
        if (null != netId) {
            return netId.getSharedLoginUri();
        }
        return "";
    }

    @Override
    public String getNetIdFollowUri() {
        if (null != netId) {
            return netId.getFollowUri();
        }
        return "";
    }

    @Override
    public String getNetIdClientInfoUri() {
        if (null != netId) {
            return netId.getClientInfoUri();
        }
        return "";
    }

    @Override
    public String getNetIdAtHint() {
        if (null != netId) {
            return netId.getAtHint();
        }
        return "";
    }


    /**
     * The SIDContracts URI comes from getSmartActionsURI on that section, with "" as the fallback.
     */
    @Override
    public String getSidContractsUri() {
        if (null != sidContractsContext) {
            return sidContractsContext.getSmartActionsURI();
        }
        return "";
    }

    @Override
    public String getSidContractsAtHint() {
        if (null != sidContractsContext) {
            return sidContractsContext.getAtHint();
        }
        return "";
    }

    /**
     * Despite the SecurityNotification prefix, these three read the UserConfirmationService
     * section, not securityNotificationPush. They return its answers URI, its confirmation process
     * metadata URI and its confirmation processes URI.
     */
    @Override
    public String getSecurityNotificationAnswersUri() {
        if (null != userConfirmationService) {
            return userConfirmationService.getAnswersUri();
        }
        return "";
    }

    @Override
    public String getSecurityNotificationLoginMetadata() {
        if (null != userConfirmationService) {
            return userConfirmationService.getConfirmationProcessMetadataUri();
        }
        return "";
    }

    @Override
    public String getSecurityNotificationPromptUri() {
        if (null != userConfirmationService) {
            return userConfirmationService.getConfirmationProcessesUri();
        }
        return "";
    }

    /**
     * Both password change getters read the UserManagement section and return "" when it is
     * missing.
     */
    @Override
    public String getSecurityNotificationPasswordChangeUri() {
        if (null != userManagement) {
            return userManagement.getPasswordChangeUri();
        }
        return "";
    }

    @Override
    public String getSecurityNotificationPasswordChangeServiceId() {
        if (null != userManagement) {
            return userManagement.getPasswordChangeServiceId();
        }
        return "";
    }

    /**
     * Both AccountDeletion getters fall back to "".
     */
    @Override
    public String getAccountDeletionServiceUri() {
        if (null != accountDeletion) {
            return accountDeletion.getServiceUri();
        }
        return "";
    }

    @Override
    public String getAccountDeletionServiceId() {
        if (null != accountDeletion) {
            return accountDeletion.getServiceId();
        }
        return "";
    }

    /**
     * Reads the context filled from the Tracking key, with "" as the fallback.
     */
    @Override
    public String getTracking2Uri() {
        if (null != tracking2Context) {
            return tracking2Context.getBaseURI();
        }
        return "";
    }

    @Override
    public String getTracking2AtHint() {
        if (null != tracking2Context) {
            return tracking2Context.getAtHint();
        }
        return "";
    }

    /**
     * Reads the context filled from the IAPFS key, with "" as the fallback.
     */
    @Override
    public String getInAppProductsFacadeUri() {
        if (null != inAppProductsFacadeContext) {
            return inAppProductsFacadeContext.getBaseURI();
        }
        return "";
    }

    @Override
    public String getInAppProductsFacadeAtHint() {
        if (null != inAppProductsFacadeContext) {
            return inAppProductsFacadeContext.getAtHint();
        }
        return "";
    }

    /**
     * Unlike most guarded getters above, both SmartEntryPoint methods return null rather than ""
     * when the section is missing.
     */
    @Override
    public String getSmartEntryPointUri() {
        if (null != smartEntryPointContext) {
            return smartEntryPointContext.getBaseURI();
        }
        return null;
    }

    @Override
    public String getSmartEntryPointAtHint() {
        if (null != smartEntryPointContext) {
            return smartEntryPointContext.getAtHint();
        }
        return null;
    }

    /**
     * Reads contactInfoService with a guard. These two tolerate a missing contactInfo section, but
     * getAddressBookUri does not.
     */
    @Override
    public String getSuggestionUri() {
        if (null != contactInfoService) {
            return contactInfoService.getBaseURI();
        }
        return "";
    }

    @Override
    public String getSuggestionAtHint() {
        if (null != contactInfoService) {
            return contactInfoService.getAtHint();
        }
        return "";
    }

    /**
     * AlertCenter exposes four values (base, meta info, items and AtHint), each falling back to
     * "".
     */
    @Override
    public String getAlertCenterBaseUri() {
        if (null != alertCenterContext) {
            return alertCenterContext.getBaseUri();
        }
        return "";
    }

    @Override
    public String getAlertCenterMetaInfoUri() {
        if (null != alertCenterContext) {
            return alertCenterContext.getMetaInfoURI();
        }
        return "";
    }

    @Override
    public String getAlertCenterItemsUri() {
        if (null != alertCenterContext) {
            return alertCenterContext.getAlertItemsURI();
        }
        return "";
    }

    @Override
    public String getAlertCenterAtHint() {
        if (null != alertCenterContext) {
            return alertCenterContext.getAtHint();
        }
        return "";
    }

    /**
     * Both EsimShop getters return "" when the ESimShop section is missing. getEsimShopContext
     * returns the raw object.
     */
    @Override
    public String getEsimShopBaseUri() {
        if (null != esimShopContext) {
            return esimShopContext.getBaseUri();
        }
        return "";
    }

    @Override
    public String getEsimShopAtHint() {
        if (null != esimShopContext) {
            return esimShopContext.getAtHint();
        }
        return "";
    }

    /**
     * The RemoteConfigAndroid getters fall back to "". getRemoteConfigAndroid returns the object
     * itself, which may be null.
     */
    @Override
    public String getRemoteConfigAndroidUri() {
        if (null != remoteConfigAndroid) {
            return remoteConfigAndroid.getBaseURI();
        }
        return "";
    }

    @Override
    public String getRemoteConfigAndroidAtHint() {
        if (null != remoteConfigAndroid) {
            return remoteConfigAndroid.getAtHint();
        }
        return "";
    }

    /**
     * Reads the SmartSearch section, the same object getAiSearchConfigAndroid returns, with "" as
     * the fallback.
     */
    @Override
    public String getSmartSearchConfigUri() {
        if (null != smartSearchConfigContext) {
            return smartSearchConfigContext.getBaseUri();
        }
        return "";
    }

    @Override
    public String getSmartSearchConfigAtHint() {
        if (null != smartSearchConfigContext) {
            return smartSearchConfigContext.getAtHint();
        }
        return "";
    }

    /**
     * Returns null when ClientInfo is missing. This is the only value the ClientInfo section
     * supplies here.
     */
    @Override
    public String getPublicIPAddress() {
        if (null != clientInfo) {
            return clientInfo.getPublicIPAddress();
        }
        return null;
    }

    /**
     * Both MailCollector getters fall back to "".
     */
    @Override
    public String getMailCollectorAtHint() {
        if (null != mailCollectorContext) {
            return mailCollectorContext.getAtHint();
        }
        return "";
    }

    @Override
    public String getMailCollectorBaseUri() {
        if (null != mailCollectorContext) {
            return mailCollectorContext.getBaseUri();
        }
        return "";
    }

    /**
     * From here to the end, each guarded getter returns null rather than "" when its section is
     * missing.
     */
    @Override
    public String getPortalPermissionsBaseUri() {
        if (null != portalPermissionsContext) {
            return portalPermissionsContext.getBaseUri();
        }
        return null;
    }

    @Override
    public String getPortalPermissionsAtHint() {
        if (null != portalPermissionsContext) {
            return portalPermissionsContext.getAtHint();
        }
        return null;
    }

    @Override
    public String getUserInfoBaseUri() {
        if (null != userInfoContext) {
            return userInfoContext.getBaseUri();
        }
        return null;
    }

    @Override
    public String getUserInfoAtHint() {
        if (null != userInfoContext) {
            return userInfoContext.getAtHint();
        }
        return null;
    }

    /**
     * Three values come from the PGP section: service URI, AtHint and account id.
     */
    @Override
    public String getPgpServiceUri() {
        if (null != pgpServiceContext) {
            return pgpServiceContext.getServiceURI();
        }
        return null;
    }

    @Override
    public String getPgpServiceAtHint() {
        if (null != pgpServiceContext) {
            return pgpServiceContext.getAtHint();
        }
        return null;
    }

    @Override
    public String getPgpAccountId() {
        if (null != pgpServiceContext) {
            return pgpServiceContext.getPgpAccountId();
        }
        return null;
    }

    /**
     * Reads the PGPDirectory section through getBaseURI, whereas the PGP section is read through
     * getServiceURI. Both sections share the PGPServiceContext type.
     */
    @Override
    public String getPgpDirectoryBaseUri() {
        if (null != pgpDirectoryContext) {
            return pgpDirectoryContext.getBaseURI();
        }
        return null;
    }

    @Override
    public String getPgpDirectoryAtHint() {
        if (null != pgpDirectoryContext) {
            return pgpDirectoryContext.getAtHint();
        }
        return null;
    }

    /**
     * Returns the PostAnnouncement section's web app URI, or null when the section is missing.
     */
    @Override
    public String getPostAviseWebpageUri() {
        if (null != postAnnouncementContext) {
            return postAnnouncementContext.getWebAppUri();
        }
        return null;
    }
}
