/*
 * Produces the AnaGeneralResolver by gathering a resolver set, three typed fallback handlers, a
 * URI parser, a login URL source and a guard from their providers. It passes all of them to
 * AnaModule.Companion.provideAnaGeneralResolver. The result is checked for null before it is
 * returned, so a module method that yields null fails here rather than later.
 */
package com.meltarix.portal.android.mail.ana.di;

import com.meltarix.portal.android.mail.ana.action.FallbackAction;
import com.meltarix.portal.android.mail.ana.debug.AnaActivityNameGuard;
import com.meltarix.portal.android.mail.ana.fallback.FallbackActionHandler;
import com.meltarix.portal.android.mail.ana.fallback.SharedLoginUrlProvider;
import com.meltarix.portal.android.mail.ana.resolver.AnaActionResolver;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.mail.ana.uri.AnaUriParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

public final class AnaModule_Companion_ProvideAnaGeneralResolverFactory implements Factory<AnaGeneralResolver> {
  /**
   * Supplies the full set in a single get() call. An empty set is passed on unchanged, since
   * nothing here checks its size.
   */
  private final Provider<Set<AnaActionResolver>> resolversProvider;

  /**
   * The three handler providers differ only in the FallbackAction type argument. This keeps the
   * browser, system and update handlers from being swapped without a compile error.
   */
  private final Provider<FallbackActionHandler<FallbackAction.OpenInBrowser>> openInBrowserChannelProvider;

  private final Provider<FallbackActionHandler<FallbackAction.OpenInSystem>> openInSystemHandlerProvider;

  private final Provider<FallbackActionHandler<FallbackAction.HandleUpdate>> handleUpdateChannelProvider;

  private final Provider<AnaUriParser> uriParserProvider;

  private final Provider<SharedLoginUrlProvider> sharedLoginUrlProvider;

  private final Provider<AnaActivityNameGuard> guardProvider;

  private AnaModule_Companion_ProvideAnaGeneralResolverFactory(
      Provider<Set<AnaActionResolver>> resolversProvider,
      Provider<FallbackActionHandler<FallbackAction.OpenInBrowser>> openInBrowserChannelProvider,
      Provider<FallbackActionHandler<FallbackAction.OpenInSystem>> openInSystemHandlerProvider,
      Provider<FallbackActionHandler<FallbackAction.HandleUpdate>> handleUpdateChannelProvider,
      Provider<AnaUriParser> uriParserProvider,
      Provider<SharedLoginUrlProvider> sharedLoginUrlProvider,
      Provider<AnaActivityNameGuard> guardProvider) {
    this.resolversProvider = resolversProvider;
    this.openInBrowserChannelProvider = openInBrowserChannelProvider;
    this.openInSystemHandlerProvider = openInSystemHandlerProvider;
    this.handleUpdateChannelProvider = handleUpdateChannelProvider;
    this.uriParserProvider = uriParserProvider;
    this.sharedLoginUrlProvider = sharedLoginUrlProvider;
    this.guardProvider = guardProvider;
  }

  @Override
  public AnaGeneralResolver get() {
    // Each of the seven providers is queried once, left to right in argument order, and the values
    // go straight into the static method below.
    return provideAnaGeneralResolver(resolversProvider.get(), openInBrowserChannelProvider.get(), openInSystemHandlerProvider.get(), handleUpdateChannelProvider.get(), uriParserProvider.get(), sharedLoginUrlProvider.get(), guardProvider.get());
  }

  /**
   * Stores the providers without calling them, so no dependency is built until get() runs.
   */
  public static AnaModule_Companion_ProvideAnaGeneralResolverFactory create(
      Provider<Set<AnaActionResolver>> resolversProvider,
      Provider<FallbackActionHandler<FallbackAction.OpenInBrowser>> openInBrowserChannelProvider,
      Provider<FallbackActionHandler<FallbackAction.OpenInSystem>> openInSystemHandlerProvider,
      Provider<FallbackActionHandler<FallbackAction.HandleUpdate>> handleUpdateChannelProvider,
      Provider<AnaUriParser> uriParserProvider,
      Provider<SharedLoginUrlProvider> sharedLoginUrlProvider,
      Provider<AnaActivityNameGuard> guardProvider) {
    return new AnaModule_Companion_ProvideAnaGeneralResolverFactory(resolversProvider, openInBrowserChannelProvider, openInSystemHandlerProvider, handleUpdateChannelProvider, uriParserProvider, sharedLoginUrlProvider, guardProvider);
  }

  /**
   * Static, so code that already holds the seven values can get a resolver without providers.
   * Nothing is cached between calls.
   */
  public static AnaGeneralResolver provideAnaGeneralResolver(Set<AnaActionResolver> resolvers,
      FallbackActionHandler<FallbackAction.OpenInBrowser> openInBrowserChannel,
      FallbackActionHandler<FallbackAction.OpenInSystem> openInSystemHandler,
      FallbackActionHandler<FallbackAction.HandleUpdate> handleUpdateChannel,
      AnaUriParser uriParser, SharedLoginUrlProvider sharedLoginUrlProvider,
      AnaActivityNameGuard guard) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null;
    // otherwise it returns the resolver unchanged.
    return Preconditions.checkNotNullFromProvides(AnaModule.Companion.provideAnaGeneralResolver(resolvers, openInBrowserChannel, openInSystemHandler, handleUpdateChannel, uriParser, sharedLoginUrlProvider, guard));
  }
}
