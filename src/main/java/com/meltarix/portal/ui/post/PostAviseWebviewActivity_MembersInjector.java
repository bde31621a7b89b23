/*
 * Fills the injectable fields of a PostAviseWebviewActivity after the activity already exists,
 * because the Android platform constructs activities itself and the graph cannot pass them
 * constructor arguments. The injector holds one provider per dependency, and injectMembers reads
 * them in a fixed order. The fields inherited from BaseActivity are set first through
 * BaseActivity_MembersInjector's static methods. The activity's own viewModelFactory and
 * mailAppMonProxy are set after them through this class's static inject methods, which can also be
 * called on their own to set a single field.
 */
package com.meltarix.portal.ui.post;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate;
import com.meltarix.portal.android.mail.commons.EventBusDelegate;
import com.meltarix.portal.android.mail.commons.UserInventoryDelegate;
import com.meltarix.portal.android.mail.commons.ui.pinlock.PinLockManagerModuleAdapter;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * The empty qualifier list records that none of the injected fields carries a qualifier, so each
 * one is matched by its type alone.
 */
@QualifierMetadata
@DaggerGenerated
public final class PostAviseWebviewActivity_MembersInjector implements MembersInjector<PostAviseWebviewActivity> {
  /**
   * Every provider below is read again on each injectMembers call, so two injected activities may
   * receive shared or distinct objects, depending on how each type is bound.
   */
  private final Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider;

  private final Provider<EventBusDelegate> injectedEventBusDelegateProvider;

  private final Provider<UserInventoryDelegate> injectedUserInventoryDelegateProvider;

  private final Provider<Tracker> injectedTrackerHelperProvider;

  private final Provider<Preferences> injectedPreferencesProvider;

  private final Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<OrientationUtil> injectedOrientationUtilProvider;

  private final Provider<PostAviseWebviewViewModelFactory> viewModelFactoryProvider;

  private final Provider<MailAppMonProxy> mailAppMonProxyProvider;

  /**
   * Instances come only from create, which passes the ten providers through in this same
   * positional order.
   */
  private PostAviseWebviewActivity_MembersInjector(
      Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider,
      Provider<EventBusDelegate> injectedEventBusDelegateProvider,
      Provider<UserInventoryDelegate> injectedUserInventoryDelegateProvider,
      Provider<Tracker> injectedTrackerHelperProvider,
      Provider<Preferences> injectedPreferencesProvider,
      Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<OrientationUtil> injectedOrientationUtilProvider,
      Provider<PostAviseWebviewViewModelFactory> viewModelFactoryProvider,
      Provider<MailAppMonProxy> mailAppMonProxyProvider) {
    this.injectedActivityDelegateProvider = injectedActivityDelegateProvider;
    this.injectedEventBusDelegateProvider = injectedEventBusDelegateProvider;
    this.injectedUserInventoryDelegateProvider = injectedUserInventoryDelegateProvider;
    this.injectedTrackerHelperProvider = injectedTrackerHelperProvider;
    this.injectedPreferencesProvider = injectedPreferencesProvider;
    this.injectedPinLockManagerModuleAdapterProvider = injectedPinLockManagerModuleAdapterProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.injectedOrientationUtilProvider = injectedOrientationUtilProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mailAppMonProxyProvider = mailAppMonProxyProvider;
  }

  /**
   * The activity must not be null, because injectViewModelFactory writes through it. All inherited
   * fields are set before any of the activity's own fields.
   */
  @Override
  public void injectMembers(PostAviseWebviewActivity instance) {
    BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, injectedActivityDelegateProvider.get());
    BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, injectedEventBusDelegateProvider.get());
    // BaseActivity holds no user inventory delegate (that field is of an older BaseActivity), so
    // its provider is not read.
    BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, injectedTrackerHelperProvider.get());
    BaseActivity_MembersInjector.injectInjectedPreferences(instance, injectedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, injectedPinLockManagerModuleAdapterProvider.get());
    BaseActivity_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, injectedOrientationUtilProvider.get());
    // These two fields are assigned directly, so they must stay at least package-visible in
    // PostAviseWebviewActivity.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMailAppMonProxy(instance, mailAppMonProxyProvider.get());
  }

  /**
   * Returns the injector as a MembersInjector, forwarding every argument positionally to the
   * private constructor in the same order it is declared here.
   */
  public static MembersInjector<PostAviseWebviewActivity> create(
      Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider,
      Provider<EventBusDelegate> injectedEventBusDelegateProvider,
      Provider<UserInventoryDelegate> injectedUserInventoryDelegateProvider,
      Provider<Tracker> injectedTrackerHelperProvider,
      Provider<Preferences> injectedPreferencesProvider,
      Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<OrientationUtil> injectedOrientationUtilProvider,
      Provider<PostAviseWebviewViewModelFactory> viewModelFactoryProvider,
      Provider<MailAppMonProxy> mailAppMonProxyProvider) {
    return new PostAviseWebviewActivity_MembersInjector(injectedActivityDelegateProvider, injectedEventBusDelegateProvider, injectedUserInventoryDelegateProvider, injectedTrackerHelperProvider, injectedPreferencesProvider, injectedPinLockManagerModuleAdapterProvider, featureManagerProvider, injectedOrientationUtilProvider, viewModelFactoryProvider, mailAppMonProxyProvider);
  }

  /**
   * The annotation names the field this method writes; the write is a plain assignment with no
   * null check, so a null factory is stored as it is.
   */
  @InjectedFieldSignature("com.meltarix.portal.ui.post.PostAviseWebviewActivity.viewModelFactory")
  public static void injectViewModelFactory(PostAviseWebviewActivity instance,
      PostAviseWebviewViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Works the same way as injectViewModelFactory: it replaces whatever mailAppMonProxy held before
   * and does no null check.
   */
  @InjectedFieldSignature("com.meltarix.portal.ui.post.PostAviseWebviewActivity.mailAppMonProxy")
  public static void injectMailAppMonProxy(PostAviseWebviewActivity instance,
      MailAppMonProxy mailAppMonProxy) {
    instance.mailAppMonProxy = mailAppMonProxy;
  }
}
