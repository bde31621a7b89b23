/*
 * Fills six fields of a PermissionPlayOutDialogFragment after it exists, rather than through its
 * constructor. create captures one Provider per dependency. injectMembers then asks each provider
 * for a value and hands it to a matching static inject method, which writes it straight into the
 * fragment's field. The static methods can also be called alone to set a single field, for
 * instance with a test double. Because the fields are assigned directly, they must stay visible to
 * this package.
 */
package com.meltarix.portal.ui.permissionPlayOut;

import com.meltarix.portal.account.AccountCapabilities;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.util.TimeTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings("PMD")
public final class PermissionPlayOutDialogFragment_MembersInjector
    implements MembersInjector<PermissionPlayOutDialogFragment> {
  /**
   * Each provider is held rather than its value, so a value is fetched on every injectMembers
   * call.
   */
  private final Provider<PermissionPlayOutHelper> permissionPlayOutHelperProvider;

  private final Provider<TimeTracker> timeTrackerProvider;

  private final Provider<AccountCapabilities> accountCapabilitiesProvider;

  private final Provider<FakePermissionPlayout> fakePermissionPlayoutProvider;

  private final Provider<OnDataChangedParser> onDataChangedParserProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private PermissionPlayOutDialogFragment_MembersInjector(
      Provider<PermissionPlayOutHelper> permissionPlayOutHelperProvider,
      Provider<TimeTracker> timeTrackerProvider,
      Provider<AccountCapabilities> accountCapabilitiesProvider,
      Provider<FakePermissionPlayout> fakePermissionPlayoutProvider,
      Provider<OnDataChangedParser> onDataChangedParserProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.permissionPlayOutHelperProvider = permissionPlayOutHelperProvider;
    this.timeTrackerProvider = timeTrackerProvider;
    this.accountCapabilitiesProvider = accountCapabilitiesProvider;
    this.fakePermissionPlayoutProvider = fakePermissionPlayoutProvider;
    this.onDataChangedParserProvider = onDataChangedParserProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Fetches and assigns the dependencies in a fixed order, helper first and account manager last.
   * A provider that throws stops the run and leaves the later fields unset. The fragment must be
   * injected before any code reads these fields, or that code sees null.
   */
  @Override
  public void injectMembers(PermissionPlayOutDialogFragment instance) {
    injectPermissionPlayOutHelper(instance, permissionPlayOutHelperProvider.get());
    injectTimeTracker(instance, timeTrackerProvider.get());
    injectAccountCapabilities(instance, accountCapabilitiesProvider.get());
    injectFakePermissionPlayout(instance, fakePermissionPlayoutProvider.get());
    injectOnDataChangedParser(instance, onDataChangedParserProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  /**
   * The constructor is private, so this is the way to build the injector. It stores the providers
   * as given, and nothing is fetched until injectMembers.
   */
  public static MembersInjector<PermissionPlayOutDialogFragment> create(
      Provider<PermissionPlayOutHelper> permissionPlayOutHelperProvider,
      Provider<TimeTracker> timeTrackerProvider,
      Provider<AccountCapabilities> accountCapabilitiesProvider,
      Provider<FakePermissionPlayout> fakePermissionPlayoutProvider,
      Provider<OnDataChangedParser> onDataChangedParserProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new PermissionPlayOutDialogFragment_MembersInjector(
        permissionPlayOutHelperProvider,
        timeTrackerProvider,
        accountCapabilitiesProvider,
        fakePermissionPlayoutProvider,
        onDataChangedParserProvider,
        accountManagerProvider);
  }

  /**
   * Each inject method is a plain field write with no null check, so passing null leaves the field
   * null.
   */
  public static void injectPermissionPlayOutHelper(
      PermissionPlayOutDialogFragment instance, PermissionPlayOutHelper permissionPlayOutHelper) {
    instance.permissionPlayOutHelper = permissionPlayOutHelper;
  }

  public static void injectTimeTracker(
      PermissionPlayOutDialogFragment instance, TimeTracker timeTracker) {
    instance.timeTracker = timeTracker;
  }

  public static void injectAccountCapabilities(
      PermissionPlayOutDialogFragment instance, AccountCapabilities accountCapabilities) {
    instance.accountCapabilities = accountCapabilities;
  }

  public static void injectFakePermissionPlayout(
      PermissionPlayOutDialogFragment instance, FakePermissionPlayout fakePermissionPlayout) {
    instance.fakePermissionPlayout = fakePermissionPlayout;
  }

  public static void injectOnDataChangedParser(
      PermissionPlayOutDialogFragment instance, OnDataChangedParser onDataChangedParser) {
    instance.onDataChangedParser = onDataChangedParser;
  }

  public static void injectAccountManager(
      PermissionPlayOutDialogFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
