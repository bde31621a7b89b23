/*
 * Builds the newsletter view model for a NewsletterWebViewFragment, with saved state tied to that
 * fragment and its argument bundle. Construction fills the injected fields from the newsletter
 * injection component, and create then hands them to the view model together with a stopwatch stub
 * and the IO dispatcher.
 */
package com.meltarix.portal.newsletter.ui

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.meltarix.portal.android.mail.tracking.measurement.stopwatch.Stopwatch
import com.meltarix.portal.android.mail.tracking.measurement.stopwatch.TimeStopwatchStub
import com.meltarix.portal.newsletter.NewsletterWebViewModule
import com.meltarix.portal.newsletter.NewsletterWebViewModuleAdapter
import com.meltarix.portal.newsletter.tracking.NewsletterTracker
import com.meltarix.portal.newsletter.webview.WebAppHeaderProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class NewsletterFragmentViewModelFactory(newsletterWebViewFragment: NewsletterWebViewFragment, bundle: Bundle?) :
    AbstractSavedStateViewModelFactory(
        newsletterWebViewFragment,
        bundle
    ) {

    @Inject
    lateinit var newsletterTracker: NewsletterTracker

    @Inject
    lateinit var newsletterWebviewPreferences: NewsletterWebViewPreferences

    @Inject
    lateinit var newsletterWebViewModuleAdapter: NewsletterWebViewModuleAdapter

    @Inject
    lateinit var webAppHeaderProvider: WebAppHeaderProvider

    /**
     * A getter rather than a stored field, so each read returns a new TimeStopwatchStub.
     */
    private val stopwatch: Stopwatch<String>
        get() = TimeStopwatchStub()

    init {
        // Runs during construction so the lateinit fields are set before create reads them.
        NewsletterWebViewModule.newsletterWebViewInjectionComponent.inject(this)
    }

    /**
     * key, modelClass and handle are not used: every call builds a new NewsletterViewModel and
     * casts it to T without a check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return NewsletterViewModel(
            newsletterWebviewPreferences,
            newsletterWebViewModuleAdapter,
            webAppHeaderProvider,
            newsletterTracker,
            stopwatch,
            Dispatchers.IO
        ) as T
    }
}
