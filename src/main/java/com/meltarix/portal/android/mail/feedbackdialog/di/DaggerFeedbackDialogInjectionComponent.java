/*
 * Wires the feedback dialog objects from one required module adapter. The builder insists the
 * adapter is set, the constructor wraps it in an instance provider, and chained providers turn it
 * into a REST interface and then a repository. Each provider is wrapped in DoubleCheck, so each
 * object is created once per component and reused afterward. Callers get the view model factory
 * from it, or have a FeedbackSendWorker's repository field filled through inject.
 */
package com.meltarix.portal.android.mail.feedbackdialog.di;

import com.meltarix.portal.android.mail.feedbackdialog.data.FeedbackDialogRepository;
import com.meltarix.portal.android.mail.feedbackdialog.data.FeedbackDialogRestInterface;
import com.meltarix.portal.android.mail.feedbackdialog.data.FeedbackSendWorker;
import com.meltarix.portal.android.mail.feedbackdialog.data.FeedbackSendWorker_MembersInjector;
import com.meltarix.portal.android.mail.feedbackdialog.ui.FeedbackDialogViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFeedbackDialogInjectionComponent implements FeedbackDialogInjectionComponent {
  private Provider<FeedbackDialogModule.FeedbackDialogModuleAdapter> bindFeedbackDialogModuleAdapterProvider;

  private Provider<FeedbackDialogRestInterface> provideDialogRestInterfaceProvider;

  private Provider<FeedbackDialogViewModelFactory> provideFeedbackDialogViewModelFactoryProvider;

  // Because of DoubleCheck, every worker injected by this component receives the same repository
  // instance.
  private Provider<FeedbackDialogRepository> provideFeedbackRepositoryProvider;

  private DaggerFeedbackDialogInjectionComponent(FeedbackDialogModule.FeedbackDialogModuleAdapter bindFeedbackDialogModuleAdapterParam) {
    initialize(bindFeedbackDialogModuleAdapterParam);

  }

  public static FeedbackDialogInjectionComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FeedbackDialogModule.FeedbackDialogModuleAdapter bindFeedbackDialogModuleAdapterParam) {
    // Needs no other provider, so it can be set up first; the factory is built lazily on the first
    // request.
    this.provideFeedbackDialogViewModelFactoryProvider = DoubleCheck.provider((Provider) FeedbackDialogInjectionModule_ProvideFeedbackDialogViewModelFactoryFactory.create());
    this.bindFeedbackDialogModuleAdapterProvider = InstanceFactory.create(bindFeedbackDialogModuleAdapterParam);
    // Reads the adapter provider assigned just above, so these two assignments cannot be swapped
    // without passing a null provider.
    this.provideDialogRestInterfaceProvider = DoubleCheck.provider((Provider) FeedbackDialogInjectionModule_ProvideDialogRestInterfaceFactory.create(bindFeedbackDialogModuleAdapterProvider));
    // Comes last because it depends on the REST interface provider; neither object is created
    // until a worker is injected.
    this.provideFeedbackRepositoryProvider = DoubleCheck.provider((Provider) FeedbackDialogInjectionModule_ProvideFeedbackRepositoryFactory.create(provideDialogRestInterfaceProvider));
  }

  @Override
  public FeedbackDialogViewModelFactory getFeedbackDialogViewModelFactory() {
    // Returns the same factory instance on every call for this component.
    return provideFeedbackDialogViewModelFactoryProvider.get();
  }

  @Override
  public void inject(FeedbackSendWorker feedbackSendWorker) {
    injectFeedbackSendWorker(feedbackSendWorker);
  }

  private FeedbackSendWorker injectFeedbackSendWorker(FeedbackSendWorker instance) {
    // The first injection builds the REST interface and the repository; later injections reuse
    // both.
    FeedbackSendWorker_MembersInjector.injectFeedbackDialogRepository(instance, provideFeedbackRepositoryProvider.get());
    return instance;
  }

  private static final class Builder implements FeedbackDialogInjectionComponent.Builder {
    private FeedbackDialogModule.FeedbackDialogModuleAdapter bindFeedbackDialogModuleAdapter;

    private Builder() {
    }

    @Override
    public Builder bindFeedbackDialogModuleAdapter(
        FeedbackDialogModule.FeedbackDialogModuleAdapter bindFeedbackDialogModuleAdapter) {
      // A null adapter fails immediately here with NullPointerException rather than later at
      // build.
      this.bindFeedbackDialogModuleAdapter = Preconditions.checkNotNull(bindFeedbackDialogModuleAdapter);
      return this;
    }

    @Override
    public FeedbackDialogInjectionComponent build() {
      // Throws IllegalStateException if the adapter setter was never called before build.
      Preconditions.checkBuilderRequirement(bindFeedbackDialogModuleAdapter, FeedbackDialogModule.FeedbackDialogModuleAdapter.class);
      return new DaggerFeedbackDialogInjectionComponent(bindFeedbackDialogModuleAdapter);
    }
  }
}
