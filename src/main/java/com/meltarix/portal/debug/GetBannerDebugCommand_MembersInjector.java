/*
 * Writes the three injected fields of an existing GetBannerDebugCommand: the mail communicator
 * provider, the context and the preferences. create stores one provider for each. injectMembers
 * resolves them one by one and passes each value to its static setter, which assigns the field
 * directly. No object is constructed here; only fields of the given instance change.
 */
package com.meltarix.portal.debug;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetBannerDebugCommand_MembersInjector implements MembersInjector<GetBannerDebugCommand> {
  // Holds a provider of the MailCommunicatorProvider type itself; get on it yields the
  // communicator provider object that the command later asks for a per-account communicator, not a
  // communicator.
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private GetBannerDebugCommand_MembersInjector(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider, Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<GetBannerDebugCommand> create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider, Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    return new GetBannerDebugCommand_MembersInjector(mailCommunicatorProvider, contextProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(GetBannerDebugCommand instance) {
    // The setters run in field declaration order, and each resolves its provider at that moment.
    // If one throws, the fields set before it stay set and the later ones keep whatever value they
    // had, null on a freshly built command.
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
    injectContext(instance, contextProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  // Each setter is public and static, so a caller can assign a field with a value it already
  // holds, bypassing the stored provider; the annotation records the field's full name.
  @InjectedFieldSignature("com.meltarix.portal.debug.GetBannerDebugCommand.mailCommunicatorProvider")
  public static void injectMailCommunicatorProvider(GetBannerDebugCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  @InjectedFieldSignature("com.meltarix.portal.debug.GetBannerDebugCommand.context")
  public static void injectContext(GetBannerDebugCommand instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.meltarix.portal.debug.GetBannerDebugCommand.preferences")
  public static void injectPreferences(GetBannerDebugCommand instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
