/*
 * Dagger members injector that fills nine fields on an EueReloginActivityViewModelFactory that
 * already exists. create captures one provider per dependency, and injectMembers later resolves
 * each provider and passes the value to a matching static inject method, which assigns it straight
 * to the target field. Values are fetched at injection time, not at create time, and fields are
 * written in a fixed order from preferences to appMonProxy. The static setters are public, so
 * component code can set one field without any provider.
 */
package com.meltarix.portal.ui.login.reenter;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.cleaning.AccountRemover;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EueReloginActivityViewModelFactory_MembersInjector implements MembersInjector<EueReloginActivityViewModelFactory> {
  // There is one provider per injected field, and each stays unresolved until injectMembers runs.
  private final Provider<Preferences> preferencesProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<MailRefresherProvider> mailRefresherProvider;

  private final Provider<EnterPasswordNotificationManager> enterPasswordNotificationManagerProvider;

  private final Provider<AccountRemover> accountRemoverProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MailAppMonProxy> appMonProxyProvider;

  // Private, and create passes the nine providers in exactly this order.
  private EueReloginActivityViewModelFactory_MembersInjector(
      Provider<Preferences> preferencesProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<MailRefresherProvider> mailRefresherProvider,
      Provider<EnterPasswordNotificationManager> enterPasswordNotificationManagerProvider,
      Provider<AccountRemover> accountRemoverProvider, Provider<Tracker> trackerProvider,
      Provider<CrashManager> crashManagerProvider, Provider<Context> contextProvider,
      Provider<MailAppMonProxy> appMonProxyProvider) {
    this.preferencesProvider = preferencesProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.mailRefresherProvider = mailRefresherProvider;
    this.enterPasswordNotificationManagerProvider = enterPasswordNotificationManagerProvider;
    this.accountRemoverProvider = accountRemoverProvider;
    this.trackerProvider = trackerProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.contextProvider = contextProvider;
    this.appMonProxyProvider = appMonProxyProvider;
  }

  // The instance must already be constructed, and calling this again resolves every provider again
  // and overwrites all nine fields.
  @Override
  public void injectMembers(EueReloginActivityViewModelFactory instance) {
    // Providers are resolved one at a time in this order, so if one throws, the fields set before
    // it keep their new values and the later ones are left as they were.
    injectPreferences(instance, preferencesProvider.get());
    injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    injectMailRefresherProvider(instance, mailRefresherProvider.get());
    injectEnterPasswordNotificationManager(instance, enterPasswordNotificationManagerProvider.get());
    injectAccountRemover(instance, accountRemoverProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectCrashManager(instance, crashManagerProvider.get());
    injectContext(instance, contextProvider.get());
    injectAppMonProxy(instance, appMonProxyProvider.get());
  }

  // The return type is the MembersInjector interface, and the argument order matches both the
  // private constructor and the order injectMembers uses.
  public static MembersInjector<EueReloginActivityViewModelFactory> create(
      Provider<Preferences> preferencesProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<MailRefresherProvider> mailRefresherProvider,
      Provider<EnterPasswordNotificationManager> enterPasswordNotificationManagerProvider,
      Provider<AccountRemover> accountRemoverProvider, Provider<Tracker> trackerProvider,
      Provider<CrashManager> crashManagerProvider, Provider<Context> contextProvider,
      Provider<MailAppMonProxy> appMonProxyProvider) {
    return new EueReloginActivityViewModelFactory_MembersInjector(preferencesProvider, rxCommandExecutorProvider, mailRefresherProvider, enterPasswordNotificationManagerProvider, accountRemoverProvider, trackerProvider, crashManagerProvider, contextProvider, appMonProxyProvider);
  }

  // The static setters are sorted by field name, not by injection order, so accountRemover comes
  // first here but fifth in injectMembers. InjectedFieldSignature names the target field, and the
  // direct write needs that field to be visible from this package, which both classes share.
  @InjectedFieldSignature("com.meltarix.portal.ui.login.reenter.EueReloginActivityViewModelFactory.accountRemover")
  public static void injectAccountRemover(EueReloginActivityViewModelFactory instance,
      AccountRemover accountRemover) {
    instance.accountRemover = accountRemover;
  }

  @InjectedFieldSignature("com.meltarix.portal.ui.login.reenter.EueReloginActivityViewModelFactory.appMonProxy")
  public static void injectAppMonProxy(EueReloginActivityViewModelFactory instance,
      MailAppMonProxy appMonProxy) {
    instance.appMonProxy = appMonProxy;
  }

  @InjectedFieldSignature("com.meltarix.portal.ui.login.reenter.EueReloginActivityViewModelFactory.context")
  public static void injectContext(EueReloginActivityViewModelFactory instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.meltarix.portal.ui.login.reenter.EueReloginActivityViewModelFactory.crashManager")
  public static void injectCrashManager(EueReloginActivityViewModelFactory instance,
      CrashManager crashManager) {
    instance.crashManager = crashManager;
  }

  @InjectedFieldSignature("com.meltarix.portal.ui.login.reenter.EueReloginActivityViewModelFactory.enterPasswordNotificationManager")
  public static void injectEnterPasswordNotificationManager(
      EueReloginActivityViewModelFactory instance,
      EnterPasswordNotificationManager enterPasswordNotificationManager) {
    instance.enterPasswordNotificationManager = enterPasswordNotificationManager;
  }

  // Stores the MailRefresherProvider object passed in, exactly as given, and does not ask it for
  // anything.
  @InjectedFieldSignature("com.meltarix.portal.ui.login.reenter.EueReloginActivityViewModelFactory.mailRefresherProvider")
  public static void injectMailRefresherProvider(EueReloginActivityViewModelFactory instance,
      MailRefresherProvider mailRefresherProvider) {
    instance.mailRefresherProvider = mailRefresherProvider;
  }

  @InjectedFieldSignature("com.meltarix.portal.ui.login.reenter.EueReloginActivityViewModelFactory.preferences")
  public static void injectPreferences(EueReloginActivityViewModelFactory instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("com.meltarix.portal.ui.login.reenter.EueReloginActivityViewModelFactory.rxCommandExecutor")
  public static void injectRxCommandExecutor(EueReloginActivityViewModelFactory instance,
      RxCommandExecutor rxCommandExecutor) {
    instance.rxCommandExecutor = rxCommandExecutor;
  }

  @InjectedFieldSignature("com.meltarix.portal.ui.login.reenter.EueReloginActivityViewModelFactory.tracker")
  public static void injectTracker(EueReloginActivityViewModelFactory instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
