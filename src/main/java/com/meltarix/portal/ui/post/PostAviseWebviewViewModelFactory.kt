/*
 * Acts as a ViewModelProvider.Factory that passes the injected dependencies to the
 * PostAviseWebviewViewModel constructor. create, its one method, can build only that type.
 */
package com.meltarix.portal.ui.post

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.rest.HeaderProvider
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.network.MailCommunicatorProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Creates the post-avise web screen's view model from the application graph's dependencies.
 */
class PostAviseWebviewViewModelFactory @Inject constructor(
    private val postAviseWebpageUrlManager: PostAviseWebpageUrlManager,
    private val preferences: Preferences,
    private val mailCommunicatorProvider: MailCommunicatorProvider,
    private val ottProvider: OTTProvider,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val tracker: Tracker,
    private val featureManager: FeatureManager,
    private val postAviseAccountBrandMatcher: PostAviseAccountBrandMatcher,
    private val identityRepo: IdentityRepo,
    private val headerProvider: HeaderProvider,
) : ViewModelProvider.Factory {

    /**
     * isAssignableFrom also accepts a request for a supertype, such as ViewModel itself, and still
     * hands back the web view model.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PostAviseWebviewViewModel::class.java)) {
            // The cast is unchecked because T is erased at runtime; the isAssignableFrom test
            // above is what makes it hold.
            @Suppress("UNCHECKED_CAST")
            return PostAviseWebviewViewModel(
                postAviseWebpageUrlManager = postAviseWebpageUrlManager,
                preferences = preferences,
                mailCommunicatorProvider = mailCommunicatorProvider,
                ottProvider = ottProvider,
                backgroundDispatcher = backgroundDispatcher,
                tracker = tracker,
                featureManager = featureManager,
                postAviseAccountBrandMatcher = postAviseAccountBrandMatcher,
                identityRepo = identityRepo,
                headerProvider = headerProvider,
            ) as T
        }
        // Any other class ends here, so asking this factory for an unrelated view model fails at
        // once instead of returning an object of the wrong type.
        throw IllegalArgumentException("Only PostAviseWebviewViewModel can be created by this factory")
    }
}
