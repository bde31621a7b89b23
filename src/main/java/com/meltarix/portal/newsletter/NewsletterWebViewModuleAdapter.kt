/*
 * Contract the host app implements so the newsletter web view code can reach accounts, tokens,
 * mail loading, navigation, error reporting and theming. An implementation is passed to
 * NewsletterWebViewModule.init and handed on to the injection module.
 */
package com.meltarix.portal.newsletter

import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.app.Activity
import android.content.res.Resources
import android.webkit.WebSettings
import androidx.fragment.app.Fragment
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.tracking.helper.UserAgentIdProvider
import com.meltarix.portal.newsletter.tracking.NewsletterTracker
import java.io.IOException

@Suppress("TooManyFunctions")
interface NewsletterWebViewModuleAdapter {
    /**
     * Nullable return, so callers must handle an account that has no newsletter URI.
     */
    fun getNewsletterWebViewUri(accountId: Long): String?
    suspend fun setFolderRefreshing(accountId: Long)

    @Throws(AuthenticatorException::class, OperationCanceledException::class, IOException::class)
    fun getAccessToken(accountId: Long, scope: String, forceRefresh: Boolean): String?
    fun getTrackingData(
        accountId: Long,
        userAgentIdProvider: UserAgentIdProvider,
        newsletterOriginTracker: NewsletterTracker.OriginTracker
    ): Map<String, String>

    /**
     * Suspends while metadata loads and may throw or return null; a non-null result can go to
     * startMailDetails.
     */
    @Throws(CommandException::class, InterruptedException::class)
    suspend fun preloadAndStoreMailMetadata(
        mailUuid: String,
        accountId: Long,
        newsletterTracker: NewsletterTracker
    ): MailClickedInfo?

    fun startMailDetails(activity: Activity, mailClicked: MailClickedInfo)
    fun startMailCompose(activity: Activity, accountId: Long)
    fun submitExceptionToSentry(throwable: Throwable)
    /**
     * Takes the account id, so disabling applies to one account.
     */
    fun userDisableNewsletterWebview(accountId: Long)
    /**
     * Accepts a null fragment, so implementations must handle that case.
     */
    fun isCurrentFragmentMailMainFragment(fragment: Fragment?): Boolean

    fun applyDayNightSetting(resources: Resources, webSettings: WebSettings)
}
