/*
 * Defines the contract through which the mail view module reaches the hosting app: attachments,
 * cloud upload, mail data, commands, navigation, tracking, feature checks and shared services.
 * MailViewModule stores one implementation and also passes it into the injection component.
 * Suspend members must be called from a coroutine. The other members are plain calls, so any
 * waiting they do happens on the caller's thread, and those marked @Throws may block.
 */
package com.meltarix.portal.mailview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdData
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate
import com.meltarix.portal.android.mail.commons.EventBusDelegate
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.commons.smartinbox.SmartHeaderType
import com.meltarix.portal.android.mail.commons.ui.AttachmentStatusWrapper
import com.meltarix.portal.android.mail.commons.ui.pinlock.PinLockManagerModuleAdapter
import com.meltarix.portal.android.mail.mailsync.response.SmartActionsResponse
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mailview.helper.AttachmentRecyclerViewAdapterWrapper
import com.meltarix.portal.mailview.helper.WebViewDayNightHandlerWrapper
import com.meltarix.portal.mailview.model.AttachmentSaveToCloudEventData
import com.meltarix.portal.mailview.model.Event
import com.meltarix.portal.mailview.model.MailViewAttachment
import com.meltarix.portal.mailview.ui.SmartHeaderFragmentData
import com.meltarix.portal.model.Folder
import com.meltarix.portal.repository.MailListRepository
import kotlinx.coroutines.flow.Flow

interface MailViewModuleAdapter {

    suspend fun getAttachments(mailId: Long): List<MailViewAttachment>

    /**
     * Declared to throw InterruptedException, so Java callers must catch or declare it, and the
     * call may block the thread it runs on.
     */
    @Throws(InterruptedException::class)
    fun getAttachmentBlocking(attachmentId: Long): MailViewAttachment

    @Throws(InterruptedException::class)
    fun getAllAttachmentsToView(mailId: Long): List<MailViewAttachment>

    /**
     * Finds the tapped inline image by the numeric attachmentIdKey. The overload below takes a
     * string key instead.
     */
    fun getAttachmentGalleryForInlineImageIntent(
        context: Context,
        mailId: Long,
        accountId: Long,
        attachmentIdKey: Long
    ): Intent

    /**
     * A bare null argument resolves to this overload, because the Long overload can't accept null.
     */
    fun getAttachmentGalleryForInlineImageIntent(
        context: Context,
        mailId: Long,
        accountId: Long,
        attachmentCidKey: String?
    ): Intent

    fun getWebViewDayNightHandlerWrapper(): WebViewDayNightHandlerWrapper

    /**
     * Keyed by account UUID, while getCloudUploadUri takes the numeric accountId, so callers need
     * both forms of the account.
     */
    suspend fun hasCloudAccess(accountUuid: String): Boolean

    fun getCloudAccessUpsellIntent(): Intent

    suspend fun getCloudUploadUri(mailId: Long, attachmentUri: String, accountId: Long): String

    fun getCloudErrorMessage(data: Intent): Int

    /**
     * The result is nullable, so callers must check for null before adding the fragment to a
     * transaction.
     */
    fun createSmartHeaderAdFragment(mailSenderId: String): Fragment?

    suspend fun createSmartInboxHeaderFragment(
        smartHeaderFragmentData: SmartHeaderFragmentData,
        callingFolder: Folder
    ): Fragment?

    /**
     * Creates a [DialogFragment] asking whether a disposition notification should be sent.
     *
     * @param context the Context.
     * @return the fragment.
     */
    fun createAskToSendDispositionConfirmationDialogFragment(context: Context): DialogFragment

    /**
     * hasMarkAsSpamButton defaults to false when omitted. Java callers must pass all three
     * arguments, since Java can't use Kotlin default values.
     */
    fun createUnsubscribeConsentDialogFragment(
        accountId: Long,
        mailId: Long,
        hasMarkAsSpamButton: Boolean = false
    ): DialogFragment

    fun setShowPicturesForMail(mailId: Long, showPictures: Boolean)

    suspend fun getFolderType(folder: Folder): FolderType

    suspend fun saveAttachmentOnDevice(attachmentId: Long): AttachmentStatusWrapper

    /**
     * The result is nullable, so callers must cope with an inline part that has no local path for
     * contentId.
     */
    fun getInlineAttachmentLocalPathUri(mailId: Long, contentId: String): String?

    fun canHandleShowOrCreateContact(context: Context): Boolean

    /**
     * Both toggle commands take the target state as an argument rather than flipping it, so the
     * caller must know which state it wants.
     */
    fun enqueueToggleStarCommand(accountId: Long, mailId: Long, newStarState: Boolean)

    fun enqueueToggleUnreadCommand(accountId: Long, mailId: Long, newUnreadState: Boolean)

    /**
     * The result arrives through callbacks rather than a return value. onSuccess receives an
     * Optional that can be empty, and onComplete or onError ends the operation.
     */
    fun downloadInlineAttachments(
        mailId: Long,
        onSuccess: (Optional<MailViewAttachment>) -> Unit,
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit
    )

    fun startSmartDriveActivityInInsertMode(fragment: Fragment, eventData: AttachmentSaveToCloudEventData)

    fun invalidateDisplayedMailStateFor(mailId: Long)

    /**
     * Sends the disposition notification request for a mail.
     *
     * @param account the user account
     * @param mailId  the mail ID.
     */
    fun sendDispositionNotificationRestCommand(account: AccountInterfaceJava?, mailId: Long)

    /**
     * Sends the disposition denial notification request for a mail.
     *
     * @param account     the user account
     * @param mailId      the mail ID.
     * @param mailBodyUri the URI of the mail body.
     */
    fun sendDenyDispositionNotificationRestCommand(account: AccountInterfaceJava?, mailId: Long, mailBodyUri: String?)

    fun getSearchMailActivityIntent(context: Context): Intent

    fun callTracker(accountId: Long, trackerSection: TrackerSection)

    fun rememberReadStateBeforeMailIsDisplayedAndMarked(mailId: Long, isUnread: Boolean)

    /**
     * view is nullable, so a caller without a View at hand can still pass the Intent.
     */
    fun startActivitySafely(view: View?, intent: Intent)

    /**
     * Posts an [Event] to the event bus.
     */
    fun postEventToEventBus(event: Event)

    suspend fun downloadMailBody(mailId: Long): Boolean

    /**
     * getMail returns a single value that may be null. getMailFlow emits Mail? values over time,
     * so each collector must handle null emissions.
     */
    suspend fun getMail(mailId: Long): Mail?

    fun getMailFlow(mailId: Long): Flow<Mail?>

    /**
     * The provide* members expose host-owned objects to the mail view code.
     */
    fun provideAccountAwareActivityDelegate(): AccountAwareActivityDelegate

    fun provideCustomTabsLauncher(): CustomTabsLauncher

    fun providePinLockManagerModuleAdapter(): PinLockManagerModuleAdapter

    fun provideMailDatabase(): MailDatabase

    fun provideEventBusDelegate(): EventBusDelegate

    fun provideMailListRepository(): MailListRepository

    /**
     * Not a suspend function, so the Boolean is produced on the caller's thread.
     */
    fun executeNewsletterOneClickUnsubscribeCommand(unsubscribeUri: String): Boolean

    /**
     * language defaults to "de" when omitted. The call doesn't suspend and returns the response
     * directly.
     */
    fun getSmartActions(
        accountUuid: String,
        remoteMailId: String,
        language: String = "de"
    ): SmartActionsResponse

    suspend fun getSmartHeaderTypeByMail(mail: Mail): SmartHeaderType

    /**
     * Checks if smart actions are available for the given account and smart header type.
     *
     * @param account the account in scope.
     * @param smartHeaderType the smart header type of the mail.
     * @return true if smart actions are available.
     */
    suspend fun isSmartActionsAvailableFor(account: AccountInterfaceJava, smartHeaderType: SmartHeaderType): Boolean

    /**
     * This method is in charge to detect if the user has the smart folder feature active.
     *
     * @param account in scope.
     * @return true if the user has the feature active, false otherwise.
     */
    suspend fun isSmartFolderFeatureActivatedForAccount(account: AccountInterfaceJava): Boolean

    fun arrangeOpeningAppFromOutside(folder: Folder, accountId: Long, setSelectedAccountIdOnDrawer: Boolean)

    suspend fun getNonInlineAttachmentsCount(mailId: Long): Int

    fun htmlify(nonHtml: String): String

    /**
     * @return true when network connection is available otherwise false.
     */
    fun isConnectedToInternet(): Boolean

    /**
     * Accepts a null uuid and may return null, so callers must handle the case where no ad is
     * found.
     */
    suspend fun getInboxAdByUuid(uuid: String?): AdData?

    fun enqueueDeleteMessageByIdCommand(accountId: Long, messageId: Long)

    /**
     * The four start* calls share one shape: the Activity to launch from and the id of the mail
     * acted on.
     */
    fun startForwardMessage(activity: Activity, mailId: Long)

    fun startReplyMessage(activity: Activity, mailId: Long)

    fun startReplyAllMessage(activity: Activity, mailId: Long)

    fun startResendMessage(activity: Activity, mailId: Long)

    /**
     * additionalLabels defaults to an empty string and tracking2Info to an empty list, so a caller
     * may pass only the section, folder type and ids.
     */
    fun trackSingleMailAction(
        trackerSection: HostTrackerSection,
        folderType: FolderType,
        mailId: Long,
        accountId: Long,
        additionalLabels: String = "",
        tracking2Info: List<AdditionalTracking2Info> = emptyList()
    )

    fun trackingTrustedMail(
        trustedLogoId: String,
        trustedSenderCheckId: String,
        section: HostTrackerSection,
        folderType: FolderType,
        accountId: Long
    )

    fun trackingPGAMail(mailId: Long, section: TrackerSection)

    suspend fun isBrainTrackingAllowed(accountId: Long): Boolean

    /**
     * The account is nullable, so an implementation must give an answer for a null account too.
     */
    fun isSpamFolderAvailable(account: AccountInterfaceJava?): Boolean

    suspend fun getFolderName(folder: Folder): String

    /**
     * Has the same signature as getFolderType, so the compiler can't tell the two apart and
     * callers must pick the one they mean.
     */
    suspend fun getFolderServiceType(folder: Folder): FolderType

    fun enqueueSetSpamCommand(accountId: Long, mailId: Long, spam: Boolean)

    /**
     * The three Int parameters are resource ids (one color, two dimensions), as their annotations
     * mark, so Android lint flags raw pixel or color values passed here.
     */
    fun getAttachmentItemDecorator(context: Context, @ColorRes dividerColor: Int, @DimenRes leftPaddingResId: Int, @DimenRes dividerHeightResId: Int):
            RecyclerView.ItemDecoration

    /**
     * The callbacks are typed by position only: onItemClicked gets three Longs,
     * onSaveToFileClicked a Long and an Int, and onSaveToCloudClicked a Long, three Strings and an
     * Int. The argument order must therefore match what the wrapper passes.
     */
    fun getAttachmentRecyclerViewAdapterWrapper(
        isSaveToCloudFeatureAvailable: Boolean,
        onItemClicked: (Long, Long, Long) -> Unit,
        onSaveToFileClicked: (Long, Int) -> Unit,
        onSaveToCloudClicked: (Long, String, String, String, Int) -> Unit
    ): AttachmentRecyclerViewAdapterWrapper

    fun isSmartInboxSupported(): Boolean

    suspend fun mapToGeneralFolderIfOneInbox(accountId: Long, folderIntentFolder: Folder): Folder

    fun getMailTextBody(mailId: Long): String?

    suspend fun getDownloadMessageRfcHeaders(accountId: Long, mailId: Long): Map<String, List<String>>

    suspend fun deleteMailById(mailId: Long)

    /**
     * Both inputs are nullable, so the check must handle a missing PGP type or body URI.
     */
    fun isEncryptedMail(pgpType: String?, bodyUriString: String?): Boolean

    /**
     * This method is in charge to detect if the user
     * has the full text search feature active.
     *
     * @param accountId unique identifier of the account in scope
     * @return true if the user has the feature active, false otherwise
     */
    fun isFullTextSearchFeatureEnabled(accountId: Long): Boolean

    fun provideInboxAdsRepository(): InboxAdsRepository

    suspend fun registerGoogleAdsWebView(webView: WebView)

    /**
     * description is nullable, so a crash can be submitted with only the throwable.
     */
    fun submitHandledCrash(throwable: Throwable, description: String?)

    /**
     * Takes a Set<Long>, so each id appears at most once, and all of them go to the single
     * targetFolderId.
     */
    fun enqueueMoveMessagesCommand(accountIdMailIdsMap: Set<Long>, targetFolderId: Long)
}
