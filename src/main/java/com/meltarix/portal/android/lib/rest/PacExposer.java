package com.meltarix.portal.android.lib.rest;

import com.meltarix.portal.android.lib.mobilecontext.services.OnboardingFlavor;

/**
 * Exposes the URIs and at-hints available in the Personal Agent Context.
 */
public interface PacExposer {
    /**
     * Is paymail feature enabled.
     *
     * @return {@code true} if paymail is enable, {@code false} if not.
     */
    boolean isPayMail();

    /**
     * Should show advertising.
     *
     * @return the raw "showAdvertising" value of the context.
     */
    String showAdvertising();

    /**
     * Base URI of mail REST service.
     *
     * @return mail REST service base url.
     */
    String getMailServiceBaseUri();

    /**
     * Contains the address book URI. This is where the REST requests for the address book lives.
     *
     * @return address book service url.
     */
    String getAddressBookUri();

    /**
     * Returns the base uri of the AdTargeting REST-service with access to morpheus-internal backend.
     */
    String getSmAdi2BaseUri();

    /**
     * Returns the at-hint for the AdTargeting REST-service with access to morpheus-internal backend.
     */
    String getSmAdi2AtHint();

    /**
     * Returns the uri for the addition service of the AdTargeting REST-service with access to morpheus-internal backend.
     *
     * @return addi-part of the address to reach the AdTargeting REST-service.
     */
    String getSmAdi2AditionUri();

    /**
     * Returns the base uri of the NBS-service for advertising.
     */
    String getSmAdiBaseUri();

    /**
     * Returns the at-hint of the NBS-service for advertising.
     */
    String getSmAdiAtHint();

    /**
     * Returns the uri for the addition service of the NBS-service for advertising.
     *
     * @return addi-part of the address to reach the NBS-service for advertising.
     */
    String getSmAdiAditionUri();

    /**
     * Returns the base uri of the Codebird-service for advertising.
     *
     * @return base uri of the Codebird-service for advertising.
     */
    String getSmAdi2XBaseUri();

    /**
     * Returns the at-hint of the Codebird-service for advertising.
     *
     * @return at-hint of the Codebird-service for advertising.
     */
    String getSmAdi2XAtHint();

    /**
     * Returns the uri for the addition service of the Codebird service for advertising.
     *
     * @return addi-part of the address to reach the Codebird service for advertising.
     */
    String getSmAdi2XAditionUri();

    /**
     * Returns the ad-placement information for the Codebird service.
     */
    String getSmAdi2XAdPlacement();

    /**
     * URI of EMIG service. URI will point to service interface and always returns all domains on the top trust level based on date in request.
     *
     * @return emig REST api providing top trust level domain url.
     */
    String getEmigServiceTopAllUri();

    /**
     * URI of EMIG trust classification URI. This URI offers REST requests for single domains - starting from registered domain.
     *
     * @return emig REST api url to get emig trust classification.
     */
    String getEmigTrustClassificationUri();

    /**
     * URI for requesting the logo of the siegel in png format.
     *
     * @return url to request the logo of the siegel.
     */
    String getSiegelLogoUri();

    /**
     * URI for requesting the to display Logo of the siegel used by the trusted Dialog.
     *
     * @return url to request the logo of the brand displayed in the dialog.
     */
    String getBrandLogoUri();

    /**
     * Base URI of REST push service.
     *
     * @return the mail push base uri.
     */
    String getMailPushBaseUri();

    /**
     * Base URI of REST push service.
     *
     * @return the news push base url.
     */
    String getNewsPushBaseUri();

    /**
     * Base URI of REST push service.
     *
     * @return the cloud push base url.
     */
    String getCloudPushBaseUri();

    /**
     * Base URI of REST News Service.
     *
     * @return News base Uri.
     */
    String getNewsBaseUri();

    /**
     * Interception URI.
     *
     * @return Interception uri.
     */
    String getInterceptionUri();

    /**
     * Mail submission URI for sending mails.
     *
     * @return mail submission url.
     */
    String getMailSubmissionUri();

    /**
     * Mail account info base uri.
     *
     * @return Mail account info base uri.
     */
    String getAccountInfoBaseUri();

    /**
     * Mail account info service uri.
     *
     * @return mail account info service uri.
     */
    String getAccountInfoServiceUri();

    /**
     * A Url of a web view, which is able to view microsoft word/excell documents.
     *
     * @return Base Url.
     */
    String getOpenOfficeViewerBaseUri();

    /**
     * Returns the at hint, which is needed to access the {@link #getOpenOfficeViewerBaseUri()}.
     *
     * @return at-hint which is needed to access the OOV.
     */
    String getOpenOfficeViewerAtHint();

    /**
     * Returns the base uri for the smart entry point.
     *
     * @return Smart entry points base url.
     */
    String getSmartEntryPointUri();

    /**
     * Returns the at-hint for the smart entry point.
     *
     * @return Smart entry point at hint.
     */
    String getSmartEntryPointAtHint();

    /**
     * Base uri for the restful permission service.
     *
     * @return base uri.
     */
    String getPermissionServiceUri();

    /**
     * Returns the base uri for the remote configuration service.
     *
     * @return remote configuration base uri.
     */
    String getRemoteConfigAndroidUri();

    /**
     * Returns the at-hint for the remote configuration service.
     *
     * @return remote configuration at-hint.
     */
    String getRemoteConfigAndroidAtHint();

    /**
     * Uri of the service hosting the USC.
     *
     * @return uri base for USC service.
     */
    String getSidContractsUri();

    /**
     * At-Hint for the USC service uri.
     *
     * @return at-hint.
     */
    String getSidContractsAtHint();

    /**
     * Uri of the service hosting all views containing the content of the mail tracker app.
     *
     * @return uri of the mail tracker app.
     */
    String getMailCollectorBaseUri();

    /**
     * Returns the at-hint, which is needed to access the {@link #getMailCollectorBaseUri()}.
     *
     * @return at-hint for the mail tracker app.
     */
    String getMailCollectorAtHint();

    /**
     * The sharing module gives the user the possibility to share files between mail users or external people via links.
     *
     * @return external URI of the sharing REST service
     */
    String getSharingUri();

    /**
     * Uri of the service hosting all magazines.
     *
     * @return uri of the magazine service.
     */
    String getMagazineUri();

    /**
     * Returns the at-hint, which is needed to access the {@link #getMagazineUri()}.
     *
     * @return at-hint for the magazine service.
     */
    String getMagazineAtHint();

    /**
     * Returns the Url for requesting a account quota increase.
     *
     * @return the url to request a increase of the account quota
     */
    String getIncreaseCloudQuotaUri();

    /**
     * Returns the at-hint which is needed to access the quota increase.
     *
     * @return at-hint for the quota request
     */
    String getIncreaseCloudQuotaAtHint();

    /**
     * Returns the base URL for the in-app products facade service
     *
     * @return URL for the In-App Products facade
     */
    String getInAppProductsFacadeUri();

    /**
     * Returns the at-hint which is needed to access the in-app products facade.
     *
     * @return at-hint for the In-App Products facade
     */
    String getInAppProductsFacadeAtHint();

    /**
     * Returns the base URL for the EsimShop service
     *
     * @return URL for the EsimShop service
     */
    String getEsimShopBaseUri();

    /**
     * Returns the at-hint for access to the EsimShop service.
     *
     * @return at-hint for the EsimShop service
     */
    String getEsimShopAtHint();

    /**
     * Returns the at-hint which is needed to access the {@link #getInterceptionUri()}.
     *
     * @return at-hint for the Interception service.
     */
    String getInterceptionAtHint();

    String getMailServiceAtHint();

    /**
     * Returns the base URL for the MonitoringService service.
     *
     * @return URL for the MonitoringService
     */
    String getMonitoringBaseUri();

    /**
     * Returns the at-hint for access to the MonitoringService service.
     *
     * @return at-hint for the MonitoringService
     */
    String getMonitoringHint();

    /**
     * Returns the base uri of the alert center service; may be null when the context does not
     * provide it.
     */
    String getAlertCenterBaseUri();

    /**
     * Returns the uri for listing alert center items.
     */
    String getAlertCenterItemsUri();

    /**
     * Returns the at-hint needed to access the alert center uris.
     */
    String getAlertCenterAtHint();

    /**
     * Returns the uri for alert center meta information.
     */
    String getAlertCenterMetaInfoUri();

    String getAccountDeletionServiceId();

    /**
     * Returns the uri of the account deletion service.
     */
    String getAccountDeletionServiceUri();

    /**
     * Returns the raw social media test group value, as a string rather than a parsed type.
     */
    String getSocialMediaTestgroup();

    /**
     * Returns the raw social media activation value as a string; callers interpret it themselves.
     */
    String getSocialMediaIsActive();

    /**
     * Returns the raw energy activation value as a string.
     */
    String getEnergyIsActive();

    /**
     * Returns the raw orders activation value as a string.
     */
    String getOrdersIsActive();

    /**
     * Returns the raw newsletters activation value as a string.
     */
    String getNewslettersIsActive();

    /**
     * Returns the uri of the suggestion service.
     */
    String getSuggestionUri();

    String getSuggestionAtHint();

    String getMailPushAtHint();

    String getNewsPushAtHint();

    String getNewsAtHint();

    String getCloudPushAtHint();

    /**
     * Returns the uri of the smart search configuration.
     */
    String getSmartSearchConfigUri();

    String getSmartSearchConfigAtHint();

    /**
     * Returns the uri of the Traco service.
     */
    String getTracoUri();

    String getTracoAtHint();

    /**
     * Returns the onboarding flavor; may be null when the context does not define one.
     */
    OnboardingFlavor getOnboardingFlavor();

    /**
     * Returns the at-hint needed to access the account info uris.
     */
    String getAccountInfoAtHint();

    String getPermissionServiceAtHint();

    /**
     * Returns the at-hint needed to access the RestFS service.
     */
    String getRestFSAtHint();

    /**
     * Returns the uri of the track and trace v3 service.
     */
    String getTrackAndTraceV3ServiceUri();

    String getTrackAndTraceV3AtHint();

    /**
     * Returns the RestFS service target value.
     */
    String getRestFsServiceTarget();

    /**
     * Returns the service uri of RestFS.
     */
    String getRestFSServiceUri();

    /**
     * Returns the raw track and trace v3 activation value as a string.
     */
    String getTrackAndTraceV3IsActive();

    /**
     * Returns the uri of the Tracking2 service.
     */
    String getTracking2Uri();

    String getTracking2AtHint();

    /**
     * Returns the at-hint shared by the NetId uris below.
     */
    String getNetIdAtHint();

    String getNetIdSharedLoginUri();

    String getNetIdClientInfoUri();

    String getNetIdFollowUri();

    /**
     * Returns the base uri of the security notification service; the following security
     * notification members belong to the same service.
     */
    String getSecurityNotificationBaseUri();

    String getSecurityNotificationAtHint();

    String getSecurityNotificationAnswersUri();

    String getSecurityNotificationPromptUri();

    /**
     * Returns the login metadata value for security notifications.
     */
    String getSecurityNotificationLoginMetadata();

    String getSecurityNotificationPasswordChangeServiceId();

    String getSecurityNotificationPasswordChangeUri();

    /**
     * Returns the base uri of the user info service.
     */
    String getUserInfoBaseUri();

    String getUserInfoAtHint();

    String getUserIdObfuscationBaseUri();

    String getUserIdObfuscationAtHint();

    /**
     * Returns the public IP address as reported by the context.
     */
    String getPublicIPAddress();

    /**
     * Returns the base uri of the portal permissions service.
     */
    String getPortalPermissionsBaseUri();

    String getPortalPermissionsAtHint();

    /**
     * Returns the uri of the permission play-out service.
     */
    String getPermissionPlayOutUri();

    String getPermissionPlayOutAtHint();

    /**
     * Returns the service uri of the PGP service (settings, key safes).
     */
    String getPgpServiceUri();

    String getPgpServiceAtHint();

    String getPgpAccountId();

    /**
     * Returns the base uri of the PGP public key directory.
     */
    String getPgpDirectoryBaseUri();

    String getPgpDirectoryAtHint();

    /**
     * Returns the uri of the post announcement (post-avise) web page.
     */
    String getPostAviseWebpageUri();
}
