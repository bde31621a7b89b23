/*
 * Sends newsletter web view tracking events to a Tracker, each tied to an account id and to one
 * section from NewsletterTrackerSections, with an optional parameter string built here in
 * key=value form. Mail detail opens join a mail id and a mail date with "&". Load and metadata
 * errors add an errtype label only when an error code or class name exists. Screen exits add an
 * eventposition label. The nested OriginTracker separately remembers which entry path led the user
 * in, saving it to private shared preferences and caching it in memory.
 */
package com.meltarix.portal.newsletter.tracking

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.util.MailDataTrackingUtil
import com.meltarix.portal.newsletter.MailClickedInfo
import com.meltarix.portal.newsletter.tracking.NewsletterTrackerSections.NLWV_CLOSE
import com.meltarix.portal.newsletter.tracking.NewsletterTrackerSections.NLWV_FEEDBACK_DIALOG_SHOWN
import com.meltarix.portal.newsletter.tracking.NewsletterTrackerSections.NLWV_HANDSHAKE_ERROR
import com.meltarix.portal.newsletter.tracking.NewsletterTrackerSections.NLWV_LOAD_ERROR
import com.meltarix.portal.newsletter.tracking.NewsletterTrackerSections.NLWV_LOAD_FINISH
import com.meltarix.portal.newsletter.tracking.NewsletterTrackerSections.NLWV_LOAD_REQUEST
import com.meltarix.portal.newsletter.tracking.NewsletterTrackerSections.NLWV_MAILDETAIL_DATA_ERROR
import com.meltarix.portal.newsletter.tracking.NewsletterTrackerSections.NLWV_MAILDETAIL_DATA_FINISH
import com.meltarix.portal.newsletter.tracking.NewsletterTrackerSections.NLWV_MAILDETAIL_DATA_REQUEST
import com.meltarix.portal.newsletter.tracking.NewsletterTrackerSections.NLWV_MAILDETAIL_OPEN
import com.meltarix.portal.newsletter.tracking.NewsletterTrackerSections.NLWV_USER_DISABLED
import com.meltarix.portal.newsletter.tracking.NewsletterTrackerSections.NewsletterEntryPaths
import com.meltarix.portal.newsletter.tracking.NewsletterTrackerSections.NewsletterEntryPaths.NAV_DRAWER
import com.meltarix.portal.newsletter.tracking.NewsletterTrackerSections.NewsletterEntryPaths.ONE_INBOX_HEADER_NAVIGATION
import com.meltarix.portal.newsletter.tracking.NewsletterTrackerSections.NewsletterEntryPaths.SMARTSERVICE_HEADER
import com.meltarix.portal.newsletter.tracking.NewsletterTrackerSections.NewsletterExitPaths

/**
 * Holds no state besides the Tracker it forwards to, so every method is a single independent call.
 */
class NewsletterTracker(private val tracker: Tracker) {

    /**
     * The context is captured only by the lazy preferences delegate, so no preference file is
     * opened until origin is first read or written.
     */
    class OriginTracker(context: Context) {

        /**
         * Null means not yet loaded or set in this instance; once filled it is never reset to
         * null.
         */
        private var cachedOrigin: NewsletterEntryPaths? = null

        // Read from the preferences on first access, then kept in memory
        var origin: NewsletterEntryPaths
            get() = cachedOrigin ?: retrieveEntryPoint().also { cachedOrigin = it }
            set(origin) {
                // The cache is updated before the write, so a read right after the setter returns
                // the new value without going through the preferences.
                cachedOrigin = origin
                saveEntryPoint(origin)
            }

        private val sharedPreferences: SharedPreferences by lazy {
            context.getSharedPreferences(
                SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE
            )
        }

        private fun saveEntryPoint(entryPoint: NewsletterEntryPaths) {
            // The androidx edit extension applies the change asynchronously by default, so the
            // stored value may land after this method returns.
            sharedPreferences.edit {
                putString(ORIGIN_KEY, entryPoint.value)
            }
        }

        private fun retrieveEntryPoint(): NewsletterEntryPaths {
            // A missing key or any unrecognised stored string falls back to NAV_DRAWER; NAV_DRAWER
            // has no branch of its own, so a stored "navdrawer" also reaches else.
            return when (sharedPreferences.getString(ORIGIN_KEY, null)) {
                ONE_INBOX_HEADER_NAVIGATION.value -> ONE_INBOX_HEADER_NAVIGATION
                SMARTSERVICE_HEADER.value -> SMARTSERVICE_HEADER
                else -> NAV_DRAWER
            }
        }

        companion object {
            private const val SHARED_PREFERENCES_NAME = "NEWSLETTER_TRACKING_PREFERENCES"
            private const val ORIGIN_KEY = "origin"
        }

    }

    fun onOpenMailDetail(mailClickedInfo: MailClickedInfo) {
        val mailId = MailDataTrackingUtil.createMailId(mailClickedInfo.mailUuid)
        // If createMailId returns X and mailDate is D, the parameter becomes
        // "mailid=X&mailinternaldate=D".
        val trackerMailId = "mailid=$mailId"
        val trackerMailDate = "$MAIL_DATE${mailClickedInfo.mailDate}"
        tracker.callTracker(
            mailClickedInfo.accountId,
            NLWV_MAILDETAIL_OPEN,
            "$trackerMailId&$trackerMailDate"
        )
    }

    fun trackOnRequestPageFromUrl(accountId: Long) {
        tracker.callTracker(accountId, NLWV_LOAD_REQUEST)
    }

    fun trackOnPageFromUrlLoaded(accountId: Long) {
        tracker.callTracker(accountId, NLWV_LOAD_FINISH)
    }

    fun trackOnPageLoadingError(accountId: Long, errorCode: Int?) {
        // A null errorCode yields a null parameter, while code 404 yields "errtype=404".
        val trackerErrType = getErrorTypeLabelOrNull(errorCode?.toString())
        tracker.callTracker(accountId, NLWV_LOAD_ERROR, trackerErrType)
    }

    fun trackOnMetadataForMailDetailRequested(accountId: Long) {
        tracker.callTracker(accountId, NLWV_MAILDETAIL_DATA_REQUEST)
    }

    fun trackOnMetadataForMailDetailLoaded(accountId: Long) {
        tracker.callTracker(accountId, NLWV_MAILDETAIL_DATA_FINISH)
    }

    fun trackMailDetailMetadataError(accountId: Long, error: Throwable) {
        // canonicalName is null for anonymous and local classes, and in that case no errtype label
        // is built.
        val trackerErrorType = getErrorTypeLabelOrNull(error.javaClass.canonicalName)
        tracker.callTracker(accountId, NLWV_MAILDETAIL_DATA_ERROR, trackerErrorType)
    }

    fun trackOnExitScreen(accountId: Long, exitPath: NewsletterExitPaths) {
        // For example, BACK_BUTTON gives "eventposition=back".
        val trackerExitPath = "$EVENT_POSITION${exitPath.value}"
        tracker.callTracker(accountId, NLWV_CLOSE, trackerExitPath)
    }

    fun trackOnNewsletterWebViewUserDisabled(accountId: Long) {
        tracker.callTracker(accountId, NLWV_USER_DISABLED)
    }

    fun trackOnNewsletterWebViewFeedbackDialogShown(accountId: Long) {
        tracker.callTracker(accountId, NLWV_FEEDBACK_DIALOG_SHOWN)
    }

    fun trackOnHandshakeErrorOccurred(accountId: Long) {
        tracker.callTracker(accountId, NLWV_HANDSHAKE_ERROR)
    }

    /**
     * Keeps null as null, so callers pass no label rather than the string "errtype=null".
     */
    private fun getErrorTypeLabelOrNull(errorType: String?): String? {
        return errorType?.let { "$ERR_TYPE$it" }
    }

    companion object {
        const val NEWSLETTER_WEBVIEW_VALUE = "NLWV"
        /**
         * Resolved at compile time from NEWSLETTER_WEBVIEW_VALUE, giving "uivariant=NLWV".
         */
        const val UIVARIANT_NEWSLETTER_WEBVIEW = "uivariant=$NEWSLETTER_WEBVIEW_VALUE"
        const val TRACKING_INTERFACE_MMA = "mma"

        /**
         * Each private prefix ends with "=", so appending a value directly forms a key=value pair.
         */
        private const val MAIL_DATE = "mailinternaldate="
        private const val EVENT_POSITION = "eventposition="
        private const val ERR_TYPE = "errtype="
    }
}
