/*
 * Assembles AnaGeneralResolver objects for Dagger from seven providers: a set of AnaActionResolver
 * instances, three FallbackActionHandler instances keyed by the FallbackAction type they accept,
 * an AnaUriParser, a SharedLoginUrlProvider and an AnaActivityNameGuard. create only stores the
 * providers. get resolves all seven in a fixed order and passes them to newInstance, which calls
 * the resolver's constructor in the same order. Nothing is cached, so each get yields a new
 * resolver.
 */
package com.meltarix.portal.android.mail.ana.resolver;

import com.meltarix.portal.android.mail.ana.action.FallbackAction;
import com.meltarix.portal.android.mail.ana.debug.AnaActivityNameGuard;
import com.meltarix.portal.android.mail.ana.fallback.FallbackActionHandler;
import com.meltarix.portal.android.mail.ana.fallback.SharedLoginUrlProvider;
import com.meltarix.portal.android.mail.ana.uri.AnaUriParser;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Set;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnaGeneralResolver_Factory implements Factory<AnaGeneralResolver> {
  // The resolvers arrive as a single Set, so the factory passes along whatever collection the
  // provider returns, including an empty one, without inspecting it.
  private final Provider<Set<AnaActionResolver>> resolversProvider;

  // The lower-bounded wildcard lets this slot take a handler typed for OpenInBrowser or for any
  // supertype of it.
  private final Provider<FallbackActionHandler<? super FallbackAction.OpenInBrowser>> openInBrowserHandlerProvider;

  // This slot follows the same wildcard rule, applied to OpenInSystem actions.
  private final Provider<FallbackActionHandler<? super FallbackAction.OpenInSystem>> openInSystemHandlerProvider;

  // This handler is bound apart from the other two, so one implementation can serve several action
  // kinds, or each kind can get its own.
  private final Provider<FallbackActionHandler<? super FallbackAction.HandleUpdate>> handleUpdateHandlerProvider;

  private final Provider<AnaUriParser> uriParserProvider;

  private final Provider<SharedLoginUrlProvider> sharedLoginUrlProvider;

  private final Provider<AnaActivityNameGuard> activityNameGuardProvider;

  private AnaGeneralResolver_Factory(Provider<Set<AnaActionResolver>> resolversProvider,
      Provider<FallbackActionHandler<? super FallbackAction.OpenInBrowser>> openInBrowserHandlerProvider,
      Provider<FallbackActionHandler<? super FallbackAction.OpenInSystem>> openInSystemHandlerProvider,
      Provider<FallbackActionHandler<? super FallbackAction.HandleUpdate>> handleUpdateHandlerProvider,
      Provider<AnaUriParser> uriParserProvider, Provider<SharedLoginUrlProvider> sharedLoginUrlProvider,
      Provider<AnaActivityNameGuard> activityNameGuardProvider) {
    this.resolversProvider = resolversProvider;
    this.openInBrowserHandlerProvider = openInBrowserHandlerProvider;
    this.openInSystemHandlerProvider = openInSystemHandlerProvider;
    this.handleUpdateHandlerProvider = handleUpdateHandlerProvider;
    this.uriParserProvider = uriParserProvider;
    this.sharedLoginUrlProvider = sharedLoginUrlProvider;
    this.activityNameGuardProvider = activityNameGuardProvider;
  }

  @Override
  public AnaGeneralResolver get() {
    // All seven providers are read left to right in the order of newInstance's parameters.
    // Reordering this list without changing newInstance would hand values to the wrong constructor
    // slots.
    return newInstance(resolversProvider.get(), openInBrowserHandlerProvider.get(), openInSystemHandlerProvider.get(), handleUpdateHandlerProvider.get(), uriParserProvider.get(), sharedLoginUrlProvider.get(), activityNameGuardProvider.get());
  }

  public static AnaGeneralResolver_Factory create(
      Provider<Set<AnaActionResolver>> resolversProvider,
      Provider<FallbackActionHandler<? super FallbackAction.OpenInBrowser>> openInBrowserHandlerProvider,
      Provider<FallbackActionHandler<? super FallbackAction.OpenInSystem>> openInSystemHandlerProvider,
      Provider<FallbackActionHandler<? super FallbackAction.HandleUpdate>> handleUpdateHandlerProvider,
      Provider<AnaUriParser> uriParserProvider, Provider<SharedLoginUrlProvider> sharedLoginUrlProvider,
      Provider<AnaActivityNameGuard> activityNameGuardProvider) {
    return new AnaGeneralResolver_Factory(resolversProvider, openInBrowserHandlerProvider, openInSystemHandlerProvider, handleUpdateHandlerProvider, uriParserProvider, sharedLoginUrlProvider, activityNameGuardProvider);
  }

  // Callers can use this directly with ready-made arguments, skipping the providers and the
  // factory instance.
  public static AnaGeneralResolver newInstance(Set<AnaActionResolver> resolvers,
      FallbackActionHandler<? super FallbackAction.OpenInBrowser> openInBrowserHandler,
      FallbackActionHandler<? super FallbackAction.OpenInSystem> openInSystemHandler,
      FallbackActionHandler<? super FallbackAction.HandleUpdate> handleUpdateHandler, AnaUriParser uriParser,
      SharedLoginUrlProvider sharedLoginUrlProvider, AnaActivityNameGuard activityNameGuard) {
    return new AnaGeneralResolver(resolvers, openInBrowserHandler, openInSystemHandler, handleUpdateHandler, uriParser, sharedLoginUrlProvider, activityNameGuard);
  }
}
