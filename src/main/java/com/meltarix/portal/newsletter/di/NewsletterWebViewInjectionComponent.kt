/*
 * Declares the Dagger component, scoped to NewsletterWebViewScope, that injects the four values
 * supplied by NewsletterWebViewInjectionModule into the view-model factory and the error view
 * manager.
 */
package com.meltarix.portal.newsletter.di

import com.meltarix.portal.newsletter.NewsletterWebViewScope
import com.meltarix.portal.newsletter.ui.NewsletterFragmentViewModelFactory
import com.meltarix.portal.newsletter.util.ErrorViewManager
import dagger.Component

@NewsletterWebViewScope
@Component(modules = [NewsletterWebViewInjectionModule::class])
interface NewsletterWebViewInjectionComponent : NewsletterWebViewComponent {
    /**
     * Each inject overload fills the injectable members of an instance that was created elsewhere.
     */
    fun inject(newsletterFragmentViewModelFactory: NewsletterFragmentViewModelFactory)
    fun inject(errorViewManager: ErrorViewManager)
}
