/*
 * Fills the dependency fields of a MyOrdersActivity. It holds one javax.inject Provider per
 * dependency. injectMembers asks each provider for a value and hands it to a static inject method
 * that writes the matching field directly. The static methods can also be called alone to set a
 * single field. Because fields are assigned directly, the activity's fields must be visible to
 * this package rather than private.
 */
package com.meltarix.portal.trackandtrace.ui.orders;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.pcl.MailPclMessageProvider;
import com.meltarix.portal.smartinbox.SmartInboxViewCounter;
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.MyOrderViewModelFactory;
import com.meltarix.portal.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrdersActivity_MembersInjector implements MembersInjector<MyOrdersActivity> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<MyOrderViewModelFactory> myOrdersViewModelFactoryProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<MailPclMessageProvider> mailPclMessageProvider;

  private final Provider<SmartInboxViewCounter> smartInboxViewCounterProvider;

  /**
   * Stores the providers without calling them; no value is requested until injectMembers runs.
   */
  public MyOrdersActivity_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<MyOrderViewModelFactory> myOrdersViewModelFactoryProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<MailPclMessageProvider> mailPclMessageProvider,
      Provider<SmartInboxViewCounter> smartInboxViewCounterProvider) {
    this.trackerProvider = trackerProvider;
    this.myOrdersViewModelFactoryProvider = myOrdersViewModelFactoryProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.mailPclMessageProvider = mailPclMessageProvider;
    this.smartInboxViewCounterProvider = smartInboxViewCounterProvider;
  }

  /**
   * Static factory that just wraps the constructor, so each call returns a new injector over the
   * given providers.
   */
  public static MembersInjector<MyOrdersActivity> create(
      Provider<Tracker> trackerProvider,
      Provider<MyOrderViewModelFactory> myOrdersViewModelFactoryProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<MailPclMessageProvider> mailPclMessageProvider,
      Provider<SmartInboxViewCounter> smartInboxViewCounterProvider) {
    return new MyOrdersActivity_MembersInjector(trackerProvider, myOrdersViewModelFactoryProvider, rxCommandExecutorProvider, mailPclMessageProvider, smartInboxViewCounterProvider);
  }

  /**
   * Calls get() on every provider each time it runs, so injecting twice may hand the activity
   * different objects depending on how each provider is bound. Fields are set in declaration
   * order: tracker, view model factory, command executor, PCL message provider, then view counter.
   */
  @Override
  public void injectMembers(MyOrdersActivity instance) {
    injectTracker(instance, trackerProvider.get());
    injectMyOrdersViewModelFactory(instance, myOrdersViewModelFactoryProvider.get());
    injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    injectMailPclMessageProvider(instance, mailPclMessageProvider.get());
    injectSmartInboxViewCounter(instance, smartInboxViewCounterProvider.get());
  }

  /**
   * Each inject method overwrites its field with whatever it is given, including null, without any
   * check.
   */
  public static void injectTracker(MyOrdersActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectMyOrdersViewModelFactory(MyOrdersActivity instance,
      MyOrderViewModelFactory myOrdersViewModelFactory) {
    instance.myOrdersViewModelFactory = myOrdersViewModelFactory;
  }

  public static void injectRxCommandExecutor(MyOrdersActivity instance,
      RxCommandExecutor rxCommandExecutor) {
    instance.rxCommandExecutor = rxCommandExecutor;
  }

  public static void injectMailPclMessageProvider(MyOrdersActivity instance,
      MailPclMessageProvider mailPclMessageProvider) {
    instance.mailPclMessageProvider = mailPclMessageProvider;
  }

  public static void injectSmartInboxViewCounter(MyOrdersActivity instance,
      SmartInboxViewCounter smartInboxViewCounter) {
    instance.smartInboxViewCounter = smartInboxViewCounter;
  }
}
