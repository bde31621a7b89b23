package com.meltarix.portal.injection;

import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AppMonModule;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.AuthenticationDaggerModule;
import com.meltarix.portal.injection.modules.CocosModule;
import com.meltarix.portal.injection.modules.ComposeDaggerModule;
import com.meltarix.portal.injection.modules.DeveloperModule;
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule;
import com.meltarix.portal.injection.modules.MailListExtensionModule;
import com.meltarix.portal.injection.modules.MailOperationQueueModule;
import com.meltarix.portal.injection.modules.MailSearchModule;
import com.meltarix.portal.injection.modules.MailSyncDaggerModule;
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule;
import com.meltarix.portal.injection.modules.NetworkModule;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule;
import com.meltarix.portal.injection.modules.RebrandingDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule;
import com.meltarix.portal.injection.modules.Smadi2DaggerModule;
import com.meltarix.portal.injection.modules.TrackAndTraceModule;
import com.meltarix.portal.injection.modules.TrackerModule;
import com.meltarix.portal.injection.modules.Tracking2DaggerModule;
import com.meltarix.portal.injection.modules.UclDaggerModule;
import com.meltarix.portal.injection.modules.UppNativeDaggerModule;
import com.meltarix.portal.injection.modules.UserInfoDaggerModule;
import com.meltarix.portal.injection.modules.WelcomeTourDaggerModule;
import com.meltarix.portal.mail.maillist.di.ImageLoaderModule;
import com.meltarix.portal.modules.di.ModulesDaggerModule;
import com.meltarix.portal.premium.PremiumAdapterModule;

/**
 * The outer class is final and holds no state of its own. All wiring lives in
 * LiveApplicationComponentImpl instances, so two instances share no fields.
 */
public final class DaggerLiveApplicationComponent {

  /**
   * Implementation of LiveApplicationComponent, built from thirty-six module instances plus one
   * DispatcherComponent. Every field is final and set once in the constructor, so an instance's
   * wiring cannot be swapped after construction. A second instance built from other module objects
   * keeps its own copies and shares nothing with the first.
   */
  public static final class LiveApplicationComponentImpl
      implements LiveApplicationComponent {
    /**
     * DispatcherComponent is a component, not a module, but it is passed and kept the same way as
     * the modules. It is always the last constructor argument and the last argument of every
     * initialize step, and calls that add a parameter must keep it in that place.
     */
    private final DispatcherComponent dispatcherComponent;

    /**
     * Only seventeen of the thirty-seven constructor arguments are kept as fields. The other
     * twenty, such as NetworkModule, TrackerModule, CocosModule, MailSyncDaggerModule and
     * ScopeComponent.Module, can be reached only inside the initialize steps and are not
     * referenced by this instance once the constructor returns. Code that needs one of them after
     * construction needs a new final field and a matching assignment below.
     */
    private final AdDependencyProviderModule adDependencyProviderModule;

    private final ApplicationModule applicationModule;

    private final UppNativeDaggerModule uppNativeDaggerModule;

    private final Tracking2DaggerModule tracking2DaggerModule;

    private final UclDaggerModule uclDaggerModule;

    private final RemoteConfigsDaggerModule remoteConfigsDaggerModule;

    private final OutboxSyncDaggerModule outboxSyncDaggerModule;

    private final AppWidgetModule appWidgetModule;

    private final DraftSyncDaggerModule draftSyncDaggerModule;

    private final MailSearchModule mailSearchModule;

    private final SecurityVerificationDaggerModule securityVerificationDaggerModule;

    private final AlertCenterDaggerModule alertCenterDaggerModule;

    private final ComposeDaggerModule composeDaggerModule;

    private final MediaCodeDaggerModule mediaCodeDaggerModule;

    private final EsimDaggerModule esimDaggerModule;

    /**
     * Last stored module. The order of these declarations has no effect; each field is read by
     * name, not by position.
     */
    private final AuthenticationDaggerModule authenticationDaggerModule;

    // Keeps the modules needed later and runs the initialization steps in order.
    public LiveApplicationComponentImpl(ApplicationModule applicationModuleParam,
        NetworkModule networkModuleParam, AppWidgetModule appWidgetModuleParam,
        TrackerModule trackerModuleParam, DeveloperModule developerModuleParam,
        CocosModule cocosModuleParam,
        OnboardingWizardCocosModule onboardingWizardCocosModuleParam,
        MailSearchModule mailSearchModuleParam,
        ComposeDaggerModule composeDaggerModuleParam,
        DraftSyncDaggerModule draftSyncDaggerModuleParam,
        MailOperationQueueModule mailOperationQueueModuleParam,
        AppMonModule appMonModuleParam,
        TrackAndTraceModule trackAndTraceModuleParam,
        ImageLoaderModule imageLoaderModuleParam,
        OutboxSyncDaggerModule outboxSyncDaggerModuleParam,
        MailSyncDaggerModule mailSyncDaggerModuleParam,
        MailListExtensionModule mailListExtensionModuleParam,
        SecurityVerificationDaggerModule securityVerificationDaggerModuleParam,
        Tracking2DaggerModule tracking2DaggerModuleParam,
        Smadi2DaggerModule smadi2DaggerModuleParam,
        AlertCenterDaggerModule alertCenterDaggerModuleParam,
        EsimDaggerModule esimDaggerModuleParam,
        AuthenticationDaggerModule authenticationDaggerModuleParam,
        HelpAndFeedbackModule helpAndFeedbackModuleParam,
        ScopeComponent.Module moduleParam,
        PremiumAdapterModule premiumAdapterModuleParam,
        UclDaggerModule uclDaggerModuleParam,
        UppNativeDaggerModule uppNativeDaggerModuleParam,
        WelcomeTourDaggerModule welcomeTourDaggerModuleParam,
        MediaCodeDaggerModule mediaCodeDaggerModuleParam,
        RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
        InAppUpdateDaggerModule inAppUpdateDaggerModuleParam,
        AdDependencyProviderModule adDependencyProviderModuleParam,
        RebrandingDaggerModule rebrandingDaggerModuleParam,
        UserInfoDaggerModule userInfoDaggerModuleParam,
        ModulesDaggerModule modulesDaggerModuleParam,
        DispatcherComponent dispatcherComponentParam) {
      // All fields are set before the first initialize step runs. The steps are instance methods,
      // so a step that reads a field instead of its parameter would see null if these assignments
      // were moved below the calls. The assignments are independent of each other, so their own
      // order can change freely.
      this.dispatcherComponent = dispatcherComponentParam;
      // No argument is checked for null here. A null module is stored and forwarded as it is, and
      // the failure appears only where it is first dereferenced, possibly deep inside one of the
      // initialize steps rather than at this call.
      this.adDependencyProviderModule = adDependencyProviderModuleParam;
      this.applicationModule = applicationModuleParam;
      this.uppNativeDaggerModule = uppNativeDaggerModuleParam;
      this.tracking2DaggerModule = tracking2DaggerModuleParam;
      this.uclDaggerModule = uclDaggerModuleParam;
      this.remoteConfigsDaggerModule = remoteConfigsDaggerModuleParam;
      this.outboxSyncDaggerModule = outboxSyncDaggerModuleParam;
      this.appWidgetModule = appWidgetModuleParam;
      this.draftSyncDaggerModule = draftSyncDaggerModuleParam;
      this.mailSearchModule = mailSearchModuleParam;
      this.securityVerificationDaggerModule = securityVerificationDaggerModuleParam;
      this.alertCenterDaggerModule = alertCenterDaggerModuleParam;
      this.composeDaggerModule = composeDaggerModuleParam;
      this.mediaCodeDaggerModule = mediaCodeDaggerModuleParam;
      this.esimDaggerModule = esimDaggerModuleParam;
      // This field is set last, but it is still set before any initialize step, which is the order
      // that matters.
      this.authenticationDaggerModule = authenticationDaggerModuleParam;

      // Each of the eighteen steps receives exactly the constructor's thirty-seven arguments, in
      // the constructor's order. Adding, removing or reordering a parameter means editing the
      // signature and all eighteen calls in the same way. Every parameter has a distinct type, so
      // an argument placed in the wrong position fails to compile instead of silently passing the
      // wrong module.
      initialize(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      // Runs only after the first step has returned. All steps run one after another on the thread
      // that calls the constructor. If any step throws, the exception leaves the constructor and
      // no instance is returned to the caller, so no half-initialized instance reaches callers.
      initialize2(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      // Moving a call changes what earlier steps have done by the time it runs. The steps
      // therefore have to stay in numeric order unless a step is shown to read nothing that an
      // earlier step sets.
      initialize3(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize4(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize5(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize6(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize7(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize8(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize9(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      // Steps run in numeric order, so this is the tenth of the eighteen calls.
      initialize10(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize11(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize12(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize13(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize14(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize15(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize16(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize17(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      // Last step. When it returns, construction is finished and the instance is ready to be
      // returned to whoever called the constructor.
      initialize18(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);
    }

  }
}
