/*
 * Injects the newsletter view-model factory and the error view manager with dependencies that all
 * come from one NewsletterWebViewInjectionModule. The Builder requires that module and hands it to
 * the constructor. There, initialize wraps each module-backed factory in SingleCheck, so the
 * context, module adapter, tracker and Lottie colors are cached after their first fetch.
 * Preferences, header provider and newsletter tracker are instead built anew on every injection
 * from those cached values.
 */
package com.meltarix.portal.newsletter.di;

import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.newsletter.NewsletterWebViewModuleAdapter;
import com.meltarix.portal.newsletter.tracking.NewsletterTracker;
import com.meltarix.portal.newsletter.ui.NewsletterFragmentViewModelFactory;
import com.meltarix.portal.newsletter.ui.NewsletterFragmentViewModelFactory_MembersInjector;
import com.meltarix.portal.newsletter.ui.NewsletterWebViewPreferences;
import com.meltarix.portal.newsletter.util.ErrorViewManager;
import com.meltarix.portal.newsletter.util.ErrorViewManager_MembersInjector;
import com.meltarix.portal.newsletter.util.LottieColorsProvider;
import com.meltarix.portal.newsletter.webview.WebAppHeaderProvider;

import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerNewsletterWebViewInjectionComponent implements NewsletterWebViewInjectionComponent {
  /**
   * The cached module Context; both preferences and header provider construction read it.
   */
  private Provider<Context> provideAppContextProvider;

  private Provider<NewsletterWebViewModuleAdapter> provideModuleAdapterProvider;

  private Provider<Tracker> provideTrackerProvider;

  private Provider<LottieColorsProvider> provideLottieColorsProvider;

  private DaggerNewsletterWebViewInjectionComponent(
      NewsletterWebViewInjectionModule newsletterWebViewInjectionModuleParam) {
    initialize(newsletterWebViewInjectionModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new preferences object on every call. Two injections therefore receive distinct
   * instances backed by the same cached context.
   */
  private NewsletterWebViewPreferences getNewsletterWebViewPreferences() {
    return new NewsletterWebViewPreferences(provideAppContextProvider.get());
  }

  private WebAppHeaderProvider getWebAppHeaderProvider() {
    return new WebAppHeaderProvider(provideAppContextProvider.get());
  }

  private NewsletterTracker getNewsletterTracker() {
    // Wraps the cached module tracker, so each NewsletterTracker is new but all share one
    // underlying Tracker.
    return new NewsletterTracker(provideTrackerProvider.get());
  }

  /**
   * Must run in the constructor before any inject call. The getters and member injectors read
   * these fields and would otherwise hit null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final NewsletterWebViewInjectionModule newsletterWebViewInjectionModuleParam) {
    this.provideAppContextProvider = SingleCheck.provider(NewsletterWebViewInjectionModule_ProvideAppContextFactory.create(newsletterWebViewInjectionModuleParam));
    this.provideModuleAdapterProvider = SingleCheck.provider(NewsletterWebViewInjectionModule_ProvideModuleAdapterFactory.create(newsletterWebViewInjectionModuleParam));
    this.provideTrackerProvider = SingleCheck.provider(NewsletterWebViewInjectionModule_ProvideTrackerFactory.create(newsletterWebViewInjectionModuleParam));
    this.provideLottieColorsProvider = SingleCheck.provider(NewsletterWebViewInjectionModule_ProvideLottieColorsFactory.create(newsletterWebViewInjectionModuleParam));
  }

  @Override
  public void inject(NewsletterFragmentViewModelFactory newsletterFragmentViewModelFactory) {
    injectNewsletterFragmentViewModelFactory(newsletterFragmentViewModelFactory);
  }

  @Override
  public void inject(ErrorViewManager errorViewManager) {
    injectErrorViewManager(errorViewManager);
  }

  @CanIgnoreReturnValue
  private NewsletterFragmentViewModelFactory injectNewsletterFragmentViewModelFactory(
      NewsletterFragmentViewModelFactory instance) {
    // Values are resolved and assigned in this order: preferences, module adapter, header
    // provider, tracker. If a module method returns null, the NullPointerException from its
    // factory surfaces at the first call here that needs it.
    NewsletterFragmentViewModelFactory_MembersInjector.injectNewsletterWebviewPreferences(instance, getNewsletterWebViewPreferences());
    NewsletterFragmentViewModelFactory_MembersInjector.injectNewsletterWebViewModuleAdapter(instance, provideModuleAdapterProvider.get());
    NewsletterFragmentViewModelFactory_MembersInjector.injectWebAppHeaderProvider(instance, getWebAppHeaderProvider());
    NewsletterFragmentViewModelFactory_MembersInjector.injectNewsletterTracker(instance, getNewsletterTracker());
    return instance;
  }

  @CanIgnoreReturnValue
  private ErrorViewManager injectErrorViewManager(ErrorViewManager instance) {
    ErrorViewManager_MembersInjector.injectLottieColorsProvider(instance, provideLottieColorsProvider.get());
    return instance;
  }

  public static final class Builder {
    private NewsletterWebViewInjectionModule newsletterWebViewInjectionModule;

    private Builder() {
    }

    public Builder newsletterWebViewInjectionModule(
        NewsletterWebViewInjectionModule newsletterWebViewInjectionModule) {
      // Rejects null immediately, so a null module fails at this call and not later at build.
      this.newsletterWebViewInjectionModule = Preconditions.checkNotNull(newsletterWebViewInjectionModule);
      return this;
    }

    public NewsletterWebViewInjectionComponent build() {
      // Throws if the module setter was never called, because this component has no default module
      // to create.
      Preconditions.checkBuilderRequirement(newsletterWebViewInjectionModule, NewsletterWebViewInjectionModule.class);
      return new DaggerNewsletterWebViewInjectionComponent(newsletterWebViewInjectionModule);
    }
  }
}
