/*
 * Fills the eight dependency fields of a DebugSettingsFragment from Dagger providers. create
 * stores one provider per dependency, and injectMembers later asks each provider for a value and
 * passes it to a matching static setter that assigns the fragment field directly. Because the
 * setters write the fields without going through accessors, those fields must stay visible to this
 * package. The setters are public and static, so other code can set a single field without
 * building an injector.
 */
package com.meltarix.portal.ui.preferences;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.mail.featuretoggle.features.interactive_email.InteractiveEmailDebugFeatureFlagManager;
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.repository.PremiumLookAndFeelDialogRepository;
import com.meltarix.portal.ui.compose.FeedbackBuilder;
import com.meltarix.portal.util.logging.file.LogFilesManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * One injector holds providers rather than resolved objects, so the same injector can fill any
 * number of fragments, resolving dependencies anew on each injectMembers call.
 */
public final class DebugSettingsFragment_MembersInjector
    implements MembersInjector<DebugSettingsFragment> {
  /**
   * Whether get() hands back a shared or a fresh FeedbackBuilder depends on how its binding is
   * scoped in the Dagger graph, not on this class; the same holds for every provider field below.
   */
  private final Provider<FeedbackBuilder> mailFeedbackBuilderProvider;

  private final Provider<LogFilesManager> logFilesManagerProvider;

  private final Provider<MailCategoryNotificationConfig> mailCategoryNotificationConfigProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<EntryPointManager> entryPointManagerProvider;

  private final Provider<PremiumLookAndFeelDialogRepository>
      premiumLookAndFeelDialogRepositoryProvider;

  private final Provider<InteractiveEmailDebugFeatureFlagManager>
      interactiveEmailDebugFeatureFlagManagerProvider;

  /**
   * The constructor is private, so create is the only way to build an injector; it only stores the
   * providers and resolves none of them.
   */
  private DebugSettingsFragment_MembersInjector(
      Provider<FeedbackBuilder> mailFeedbackBuilderProvider,
      Provider<LogFilesManager> logFilesManagerProvider,
      Provider<MailCategoryNotificationConfig> mailCategoryNotificationConfigProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<EntryPointManager> entryPointManagerProvider,
      Provider<PremiumLookAndFeelDialogRepository> premiumLookAndFeelDialogRepositoryProvider,
      Provider<InteractiveEmailDebugFeatureFlagManager>
          interactiveEmailDebugFeatureFlagManagerProvider) {
    this.mailFeedbackBuilderProvider = mailFeedbackBuilderProvider;
    this.logFilesManagerProvider = logFilesManagerProvider;
    this.mailCategoryNotificationConfigProvider = mailCategoryNotificationConfigProvider;
    this.preferencesProvider = preferencesProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.entryPointManagerProvider = entryPointManagerProvider;
    this.premiumLookAndFeelDialogRepositoryProvider = premiumLookAndFeelDialogRepositoryProvider;
    this.interactiveEmailDebugFeatureFlagManagerProvider =
        interactiveEmailDebugFeatureFlagManagerProvider;
  }

  /**
   * Each parameter has a different provider type, so passing arguments in the wrong order fails to
   * compile instead of wiring the wrong dependency.
   */
  public static MembersInjector<DebugSettingsFragment> create(
      Provider<FeedbackBuilder> mailFeedbackBuilderProvider,
      Provider<LogFilesManager> logFilesManagerProvider,
      Provider<MailCategoryNotificationConfig> mailCategoryNotificationConfigProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<EntryPointManager> entryPointManagerProvider,
      Provider<PremiumLookAndFeelDialogRepository> premiumLookAndFeelDialogRepositoryProvider,
      Provider<InteractiveEmailDebugFeatureFlagManager>
          interactiveEmailDebugFeatureFlagManagerProvider) {
    return new DebugSettingsFragment_MembersInjector(mailFeedbackBuilderProvider,
        logFilesManagerProvider, mailCategoryNotificationConfigProvider, preferencesProvider,
        payMailManagerProvider, entryPointManagerProvider,
        premiumLookAndFeelDialogRepositoryProvider,
        interactiveEmailDebugFeatureFlagManagerProvider);
  }

  /**
   * Fields are filled in declaration order, one get() call per field, with no null checks. If a
   * provider throws, the fields set before it keep their new values and the later ones stay as
   * they were.
   */
  @Override
  public void injectMembers(DebugSettingsFragment instance) {
    injectMailFeedbackBuilder(instance, mailFeedbackBuilderProvider.get());
    injectLogFilesManager(instance, logFilesManagerProvider.get());
    injectMailCategoryNotificationConfig(instance, mailCategoryNotificationConfigProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPayMailManager(instance, payMailManagerProvider.get());
    injectEntryPointManager(instance, entryPointManagerProvider.get());
    injectPremiumLookAndFeelDialogRepository(instance, premiumLookAndFeelDialogRepositoryProvider.get());
    injectInteractiveEmailDebugFeatureFlagManager(instance, interactiveEmailDebugFeatureFlagManagerProvider.get());
  }

  /**
   * Each setter only assigns the field; a null argument is stored as is, and calling it again
   * replaces the previous value.
   */
  public static void injectMailFeedbackBuilder(DebugSettingsFragment instance,
      FeedbackBuilder mailFeedbackBuilder) {
    instance.mailFeedbackBuilder = mailFeedbackBuilder;
  }

  public static void injectLogFilesManager(DebugSettingsFragment instance,
      LogFilesManager logFilesManager) {
    instance.logFilesManager = logFilesManager;
  }

  public static void injectMailCategoryNotificationConfig(DebugSettingsFragment instance,
      MailCategoryNotificationConfig mailCategoryNotificationConfig) {
    instance.mailCategoryNotificationConfig = mailCategoryNotificationConfig;
  }

  public static void injectPreferences(DebugSettingsFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPayMailManager(DebugSettingsFragment instance,
      PayMailManager payMailManager) {
    instance.payMailManager = payMailManager;
  }

  public static void injectEntryPointManager(DebugSettingsFragment instance,
      EntryPointManager entryPointManager) {
    instance.entryPointManager = entryPointManager;
  }

  public static void injectPremiumLookAndFeelDialogRepository(DebugSettingsFragment instance,
      PremiumLookAndFeelDialogRepository premiumLookAndFeelDialogRepository) {
    instance.premiumLookAndFeelDialogRepository = premiumLookAndFeelDialogRepository;
  }

  /**
   * Like the other setters, this one can be called on its own, for example to put a substitute
   * flag manager into a fragment.
   */
  public static void injectInteractiveEmailDebugFeatureFlagManager(
      DebugSettingsFragment instance,
      InteractiveEmailDebugFeatureFlagManager interactiveEmailDebugFeatureFlagManager
  ) {
    instance.interactiveEmailDebugFeatureFlagManager = interactiveEmailDebugFeatureFlagManager;
  }
}
