/*
 * Builds the help-and-feedback view model, passing each constructor dependency straight through
 * and fixing its background dispatcher to Dispatchers.IO. ViewModelProvider calls create with the
 * requested class. Only a class that HelpAndFeedbackViewModel is assignable to gets an instance;
 * any other request throws IllegalStateException.
 */
package com.meltarix.portal.helpandfeedback.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.helpandfeedback.db.FeedbackDataRepository
import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig
import com.meltarix.portal.iap.IAPEntryPointDataCreator
import com.meltarix.portal.ui.compose.FeedbackBuilder
import com.meltarix.portal.util.logging.file.LogFilesManager
import kotlinx.coroutines.Dispatchers

class HelpAndFeedbackViewModelFactory(
    private val logFilesManager: LogFilesManager,
    private val feedbackDataRepository: FeedbackDataRepository,
    private val feedbackBuilder: FeedbackBuilder,
    private val tracker: Tracker,
    private val preferences: Preferences,
    private val helpAndFeedbackConfig: HelpAndFeedbackConfig,
    private val anaGeneralResolver: AnaGeneralResolver,
    private val iapEntryPointDataCreator: IAPEntryPointDataCreator,
) : ViewModelProvider.Factory {

    /**
     * The cast to T cannot be checked at runtime because of type erasure, so the isAssignableFrom
     * test below is what ties the returned instance to the requested type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // This matches HelpAndFeedbackViewModel itself or any of its supertypes, so a request
            // for ViewModel::class.java also matches.
            modelClass.isAssignableFrom(HelpAndFeedbackViewModel::class.java) -> {
                // The dispatcher is not a constructor parameter, so a caller that needs another
                // dispatcher must build the view model directly.
                return HelpAndFeedbackViewModel(
                    logFilesManager = logFilesManager,
                    repository = feedbackDataRepository,
                    mailFeedbackBuilder = feedbackBuilder,
                    tracker = tracker,
                    preferences = preferences,
                    helpAndFeedbackConfig = helpAndFeedbackConfig,
                    backgroundCoroutineDispatcher = Dispatchers.IO,
                    anaGeneralResolver = anaGeneralResolver,
                    iapEntryPointDataCreator = iapEntryPointDataCreator,
                ) as T
            }

            else -> error("Only HelpAndFeedbackViewModel can be created by this factory")
        }
    }
}
