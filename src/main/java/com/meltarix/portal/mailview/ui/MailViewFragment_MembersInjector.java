/*
 * Fills the ten injected fields of MailViewFragment: a Context, contacts, a contact badge helper,
 * preferences, delete-confirmation preferences, a folder manager opener, a Collector, the module
 * adapter, a web helper and an AnaDispatcher. create stores one provider per field. injectMembers,
 * given an existing fragment, resolves each provider once and writes the result through a static
 * setter into the fragment's package-visible field. The fragment can rely on these fields only
 * after injectMembers has returned.
 */
package com.meltarix.portal.mailview.ui;

import android.content.Context;

import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.mail.tracking2.Collector;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.mail.maillist.helper.contacts.Contacts;
import com.meltarix.portal.mailview.MailViewModuleAdapter;
import com.meltarix.portal.ui.dialog.ConfirmDeletePreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Follows the same pattern as the other injectors: final providers set once, private constructor,
 * static create and one static setter per field.
 */
public final class MailViewFragment_MembersInjector implements MembersInjector<MailViewFragment> {
  /**
   * Supplies whatever the graph binds for Context. It is written to the fragment's own context
   * field, which is separate from the Fragment getContext result.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Contacts> contactsProvider;

  private final Provider<ContactBadgeHelper> contactBadgeHelperProvider;

  private final Provider<PreferencesInterface> preferencesProvider;

  private final Provider<ConfirmDeletePreferences> confirmDeletePreferencesProvider;

  private final Provider<FolderManagerOpener> folderManagerOpenerProvider;

  private final Provider<Collector> collectorProvider;

  private final Provider<MailViewModuleAdapter> moduleAdapterProvider;

  private final Provider<MailViewWebHelper> mailViewWebHelperProvider;

  /**
   * Named dispatcherProvider, but it supplies an AnaDispatcher and not a coroutine context. It
   * feeds the fragment's dispatcher field.
   */
  private final Provider<AnaDispatcher> dispatcherProvider;

  private MailViewFragment_MembersInjector(Provider<Context> contextProvider,
      Provider<Contacts> contactsProvider,
      Provider<ContactBadgeHelper> contactBadgeHelperProvider,
      Provider<PreferencesInterface> preferencesProvider,
      Provider<ConfirmDeletePreferences> confirmDeletePreferencesProvider,
      Provider<FolderManagerOpener> folderManagerOpenerProvider,
      Provider<Collector> collectorProvider,
      Provider<MailViewModuleAdapter> moduleAdapterProvider,
      Provider<MailViewWebHelper> mailViewWebHelperProvider,
      Provider<AnaDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.contactsProvider = contactsProvider;
    this.contactBadgeHelperProvider = contactBadgeHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.confirmDeletePreferencesProvider = confirmDeletePreferencesProvider;
    this.folderManagerOpenerProvider = folderManagerOpenerProvider;
    this.collectorProvider = collectorProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.mailViewWebHelperProvider = mailViewWebHelperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Every provider is resolved eagerly, none wrapped in a Lazy, so all ten dependencies exist once
   * this returns. A throwing get leaves the fields after it unwritten.
   */
  @Override
  public void injectMembers(MailViewFragment instance) {
    injectContext(instance, contextProvider.get());
    injectContacts(instance, contactsProvider.get());
    injectContactBadgeHelper(instance, contactBadgeHelperProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectConfirmDeletePreferences(instance, confirmDeletePreferencesProvider.get());
    injectFolderManagerOpener(instance, folderManagerOpenerProvider.get());
    injectCollector(instance, collectorProvider.get());
    injectModuleAdapter(instance, moduleAdapterProvider.get());
    injectMailViewWebHelper(instance, mailViewWebHelperProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  /**
   * Stores the ten providers in constructor order. Nothing is resolved until injectMembers is
   * called.
   */
  public static MembersInjector<MailViewFragment> create(Provider<Context> contextProvider,
      Provider<Contacts> contactsProvider,
      Provider<ContactBadgeHelper> contactBadgeHelperProvider,
      Provider<PreferencesInterface> preferencesProvider,
      Provider<ConfirmDeletePreferences> confirmDeletePreferencesProvider,
      Provider<FolderManagerOpener> folderManagerOpenerProvider,
      Provider<Collector> collectorProvider,
      Provider<MailViewModuleAdapter> moduleAdapterProvider,
      Provider<MailViewWebHelper> mailViewWebHelperProvider,
      Provider<AnaDispatcher> dispatcherProvider) {
    return new MailViewFragment_MembersInjector(contextProvider, contactsProvider, contactBadgeHelperProvider, preferencesProvider, confirmDeletePreferencesProvider, folderManagerOpenerProvider, collectorProvider, moduleAdapterProvider, mailViewWebHelperProvider, dispatcherProvider);
  }

  /**
   * Writes the field directly. A direct caller can use it to set a Context without going through
   * any provider.
   */
  public static void injectContext(MailViewFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectContacts(MailViewFragment instance, Contacts contacts) {
    instance.contacts = contacts;
  }

  public static void injectContactBadgeHelper(MailViewFragment instance,
      ContactBadgeHelper contactBadgeHelper) {
    instance.contactBadgeHelper = contactBadgeHelper;
  }

  public static void injectPreferences(MailViewFragment instance, PreferencesInterface preferences) {
    instance.preferences = preferences;
  }

  public static void injectConfirmDeletePreferences(MailViewFragment instance,
      ConfirmDeletePreferences confirmDeletePreferences) {
    instance.confirmDeletePreferences = confirmDeletePreferences;
  }

  public static void injectFolderManagerOpener(MailViewFragment instance,
      FolderManagerOpener folderManagerOpener) {
    instance.folderManagerOpener = folderManagerOpener;
  }

  public static void injectCollector(MailViewFragment instance, Collector collector) {
    instance.collector = collector;
  }

  public static void injectModuleAdapter(MailViewFragment instance,
      MailViewModuleAdapter moduleAdapter) {
    instance.moduleAdapter = moduleAdapter;
  }

  public static void injectMailViewWebHelper(MailViewFragment instance,
      MailViewWebHelper mailViewWebHelper) {
    instance.mailViewWebHelper = mailViewWebHelper;
  }

  /**
   * Last in the injection order, so a failure in any earlier provider leaves the dispatcher field
   * unwritten.
   */
  public static void injectDispatcher(MailViewFragment instance, AnaDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
