/*
 * Records mail actions and related events as tracking pixels, and passes general tracker calls on
 * to a wrapped tracker unchanged. Mail-action, trusted-mail, PGA-mail and index-pixel work all go
 * to one single-thread executor, so these events are handled in the order they are submitted.
 * Navigation callbacks keep the last known account and folder (with its resolved folder type), a
 * flag for a return from the Orders folder, and the last clicked smart header label. The label
 * helpers each build one query fragment such as "&status=unread", or an empty string when their
 * input is missing or the user opted out.
 */
package com.meltarix.portal.android.mail.tracking

import androidx.annotation.VisibleForTesting
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.tracking.util.MailDataTrackingUtil
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.helper.FolderManager
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.model.Folder
import com.meltarix.portal.tracking.MailListTrackerHelper
import com.meltarix.portal.tracking.MailModuleTrackerInterface
import com.meltarix.portal.tracking.MailTrackerHelper
import com.meltarix.portal.tracking.TrackingModulePlugin
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Serves as both the mail module's tracker interface and a Tracker; any call it does not handle
 * itself goes to delegateTracker.
 */
class MailModuleTracker(
    private val delegateTracker: Tracker,
    internal val trackerModulePlugin: TrackingModulePlugin,
    private val folderManager: FolderManager,
    private val virtualFolderRepository: VirtualFolderRepository,
    internal val mailRepository: MailRepository,
    private val oneInboxRepository: OneInboxRepository,
) : Tracker, MailModuleTrackerInterface {

    /**
     * Set by onResumeOrders and cleared by the next onResumeMaillist, which then skips the smart
     * header label check once.
     */
    private var isLastFolderOrders = false
    /**
     * Set to true when the main fragment is destroyed while the Orders smart folder is the last
     * known folder; afterMailtabJumpToOrders sets it back to false.
     */
    private var skipOnTabSelected = false
    /**
     * Shared by every submitted tracking task, so mail actions, trusted-mail, PGA and index-pixel
     * tracking never run in parallel with each other.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * When set, the read/unread label for the matching mail uses the read state from before the
     * mail was opened, not its current flag.
     */
    var displayedMailState: DisplayedMailState? = null

    /**
     * ACCOUNT_ID_INVALID means no account is known yet. setAccountAndFolderAndTrack checks against
     * the same value.
     */
    private var lastKnownAccountId = AccountTypes.ACCOUNT_ID_INVALID

    /**
     * Starts as the invalid folder with an Unknown type, and keeps that value until
     * setAccountAndFolder or onResumeOrders records a real folder.
     */
    private var lastKnownFolder = FolderAndType(
        Folder.Invalid,
        FolderType.ImapFolder.Unknown
    )

    // Used to compare if the user has moved via clicking on a smart header label
    private var smartHeaderLabelFolderType: FolderType = FolderType.ImapFolder.Undefined
    /**
     * Keyed by mail id and filled by the first trackingPGAMail overload, so the id-only overload
     * can resend the stored data; a later call for the same id replaces the entry.
     */
    private val idPGATrackingDataMap = mutableMapOf<Long, TrackingData.PGAMailData>()

    override suspend fun onPullToRefresh() {
        // No-op - nothing to do here
    }

    override suspend fun afterMailtabJumpToOrders() {
        skipOnTabSelected = false
    }

    /**
     * Records the folder only when it differs from the last known one, which avoids resolving its
     * type again when the user returns to the same folder.
     */
    suspend fun onResumeOrders(folder: Folder) {
        isLastFolderOrders = true
        if (lastKnownFolder.folder != folder) {
            onFolderChange(folder)
        }
    }

    fun onMainFragmentDestroyed() {
        if (lastKnownFolder.folderType is FolderType.SmartFolder.Orders) {
            skipOnTabSelected = true
        }
    }

    fun onSmartHeaderClicked(folderType: FolderType) {
        smartHeaderLabelFolderType = folderType
    }

    /**
     * Check if the user moved to another smart folder via the smart header label.
     * The clicked label is reset afterwards.
     */
    private suspend fun userMovedViaSmartHeaderLabel(): Boolean {
        // Undefined acts as the "no label clicked" marker, so nothing is compared until
        // onSmartHeaderClicked stores a real type.
        if (smartHeaderLabelFolderType is FolderType.ImapFolder.Undefined) {
            return false
        }

        // Resolves the type again rather than using the stored one, so the comparison reflects the
        // folder manager's current answer for that folder.
        val currentFolderType = resolveFolderType(lastKnownFolder.folder)
        val smartHeaderLabelIsDifferentFromLastKnownFolderType = currentFolderType != smartHeaderLabelFolderType
        smartHeaderLabelFolderType = FolderType.ImapFolder.Undefined
        return smartHeaderLabelIsDifferentFromLastKnownFolderType
    }

    /**
     * Uses the service type from getFolderServiceType; this is the type stored in lastKnownFolder,
     * and differs from the getFolderType lookup used for single mail actions.
     */
    private suspend fun resolveFolderType(folder: Folder): FolderType {
        return folderManager.getFolderServiceType(folder)
    }

    private suspend fun onFolderChange(toFolder: Folder) {
        val folderType =
            resolveFolderType(toFolder)
        lastKnownFolder = FolderAndType(toFolder, folderType)
    }

    @JvmOverloads
    suspend fun trackSingleMailAction(
        trackerSection: HostTrackerSection,
        folder: Folder,
        mailId: Long,
        accountId: Long,
        additionalLabels: String = "",
        tracking2Info: List<AdditionalTracking2Info> = emptyList()
    ) {
        // The lookup happens on the caller's coroutine, before the action is queued; the queued
        // work only receives the resulting type.
        val folderType =
            folderManager.getFolderType(folder)
        trackMailAction(
            trackerSection,
            folderType,
            setOf(mailId),
            accountId,
            additionalLabels,
            tracking2Info
        )
    }

    /**
     * Non-suspending variant for callers that already know the folder type; it goes straight to
     * the set-based trackMailAction with one id.
     */
    @JvmOverloads
    fun trackSingleMailAction(
        trackerSection: HostTrackerSection,
        folderType: FolderType,
        mailId: Long,
        accountId: Long,
        additionalLabels: String = "",
        tracking2Info: List<AdditionalTracking2Info> = emptyList()
    ) {
        trackMailAction(
            trackerSection,
            folderType,
            setOf(mailId),
            accountId,
            additionalLabels,
            tracking2Info
        )
    }

    /**
     * Shorter interface overload: passes an empty additionalLabels string and lets the remaining
     * argument take its default.
     */
    override fun trackMailAction(
        trackerSection: HostTrackerSection,
        folderType: FolderType,
        mailIds: Set<Long>,
        accountId: Long
    ) = trackMailAction(trackerSection, folderType, mailIds, accountId, "")

    override fun trackMailAction(
        trackerSection: HostTrackerSection,
        folderType: FolderType,
        mailIds: Set<Long>,
        accountId: Long,
        additionalLabels: String,
        tracking2Info: List<AdditionalTracking2Info>,
    ) {
        // Taken from the set on the caller's thread, so duplicate ids, which a Set cannot hold,
        // never count twice.
        val numberOfMails = mailIds.size

        // All tracking work goes through one single-thread executor, so submitted actions run one
        // at a time and in call order. runBlocking keeps the suspend work on that worker thread,
        // never on the caller's thread. Failures are logged here, as the Future submit returns is
        // never read.
        executor.submit {
            try {
                runBlocking {
                    trackMailActionInternal(
                        folderType,
                        mailIds,
                        additionalLabels,
                        accountId,
                        numberOfMails,
                        trackerSection,
                        tracking2Info
                    )
                }
            } catch (e: Exception) {
                Timber.e(e, trackExceptionMessage)
            }
        }
    }

    /**
     * Returns an "&smartcategory=..." fragment, or an empty string when none applies. A mail's own
     * category value takes priority over the folder type; the folder type is used only when mail
     * is null.
     */
    @VisibleForTesting
    internal fun getMailActionSmartCategoryLabel(
        additionalLabels: String,
        mail: Mail?,
        mailCategoryLabelValue: String,
        folderType: FolderType,
        oneInboxEnabled: Boolean
    ): String {

        // Any caller-supplied label that contains "smartcategory" wins, so the result never holds
        // the parameter twice.
        if (additionalLabels.contains("smartcategory")) {
            // There already is an additional label with smart category entry, so don't set default value
            return ""
        }

        return if (mail != null) {
            getSmartCategoryLabelFromMailCategory(mailCategoryLabelValue, oneInboxEnabled)
        } else {
            getSmartCategoryLabelFromFolder(folderType, oneInboxEnabled)
        }
    }

    /**
     * Chooses between the read state remembered when the mail was opened and the mail's current
     * flag; a null mail gives an empty string either way.
     */
    @VisibleForTesting
    internal fun getMailActionReadUnreadLabel(mail: Mail?): String {

        return if (displayedMailState != null) {
            tryGetUnreadLabelFromBeforeMailWasDisplayed(mail)
        } else {
            getUnreadLabel(mail)
        }
    }

    /**
     * Mail ids whose stored folder type value FolderType.fromValue cannot map are dropped from the
     * result, not reported.
     */
    @VisibleForTesting
    internal suspend fun getTrackingFolderType(selectedIds: Set<Long>) =
        mailRepository.getFolderTypesForMailIds(selectedIds).mapNotNull { FolderType.fromValue(it) }

    /**
     * Example: a non-null mail with the user not opted out gives "&mailinternaldate=" followed by
     * its internalDate; otherwise the result is empty.
     */
    @VisibleForTesting
    internal fun getInternalDate(mail: Mail?, isOptedOut: Boolean): String {

        return if (mail != null && !isOptedOut) {
            "&mailinternaldate=${mail.internalDate}"
        } else {
            ""
        }
    }

    /**
     * The uid is passed through MailDataTrackingUtil.createMailId before it goes into the label; a
     * null mail or an opted-out user gives an empty string.
     */
    @VisibleForTesting
    internal fun getHashedIdLabel(mail: Mail?, isOptedOut: Boolean): String {

        return if (mail != null && !isOptedOut) {
            "&mailid=${MailDataTrackingUtil.createMailId(mail.uid)}"
        } else {
            ""
        }
    }

    /**
     * Takes a "|"-joined category value (see createMailCategoryLabelValue) and emits the first
     * entry that is not the undefined smart-folder label; an empty value, or one equal to that
     * label alone, gives "".
     */
    private fun getSmartCategoryLabelFromMailCategory(
        mailCategoryLabel: String,
        oneInboxEnabled: Boolean
    ) =
        if ((mailCategoryLabel.isNotEmpty()) && (mailCategoryLabel != LABEL_CATEGORY_UNDEFINED_SMART_FOLDER)) {

            // Example: for "U|A", where U is the undefined label, the split gives [U, A] and the
            // first entry other than U is A, giving "&smartcategory=A".
            val smartCategoryValue =
                mailCategoryLabel.split(MAILCATEGORY_DIVIDER)
                    .first { labelCategory -> labelCategory != LABEL_CATEGORY_UNDEFINED_SMART_FOLDER }

            // null here is later turned into the OneInbox label by the elvis operator below; any
            // other value is used as it is.
            val normalizedValue =
                if ((smartCategoryValue == LABEL_CATEGORY_GENERAL) && oneInboxEnabled) {
                    // If oneInbox is enabled, general mails get the OneInbox label instead
                    null
                } else {
                    // otherwise, pass on smart category value as it is
                    smartCategoryValue
                }

            "&smartcategory=${normalizedValue ?: LABEL_CATEGORY_ONEINBOX}"
        } else {
            ""
        }

    private fun getUnreadLabel(mail: Mail?) =
        if (mail != null) {
            "&status=${createReadUnreadLabel(mail.isUnread)}"
        } else {
            ""
        }

    /**
     * When displayedMailState names this mail and holds a recorded read state, that state is used.
     * In every other case the mail's current isUnread flag is used, and an error is logged.
     */
    private fun tryGetUnreadLabelFromBeforeMailWasDisplayed(mail: Mail?): String {

        if (mail == null) {
            return ""
        }

        val wasUnread: Boolean = when {
            displayedMailState != null -> {
                val isSameMail = (displayedMailState?.mailId == mail.id)
                // takeIf drops the remembered state when it belongs to a different mail, so
                // another mail's state is never used.
                val readState = displayedMailState?.wasUnreadBeforeOpened.takeIf { isSameMail }

                readState
                    ?: run {
                        // fallback
                        mail.isUnread.also {
                            Timber.e("lastKnownReadStateBeforeMailWasOpened was null or not set for the mail we currently track." +
                                "So we fall back to isUnread-flag of currently tracked mail object.")
                        }
                    }
            }
            else -> {
                // fallback
                mail.isUnread.also {
                    Timber.e("lastKnownReadStateBeforeMailWasOpened was null or not set for the mail we currently track." +
                        "So we fall back to isUnread-flag of currently tracked mail object.")
                }
            }
        }
        return "&status=${createReadUnreadLabel(wasUnread)}"
    }

    /**
     * Examples: "a=1" becomes "&a=1", "&a=1" stays as it is, and "" or "  " stay as they are, so a
     * blank value never becomes a lone "&".
     */
    @VisibleForTesting
    internal fun getQuerifiedAdditionalLabels(additionalLabels: String) =
        if ((additionalLabels.startsWith("&")) || additionalLabels.isBlank()) {
            additionalLabels
        } else {
            "&$additionalLabels" // make sure we have a query param, but don't add more for blank string
        }

    /**
     * Only real smart folders produce a label; IMAP folders, filters and UndefinedSmartFolder give
     * an empty string.
     */
    private fun getSmartCategoryLabelFromFolder(
        folderType: FolderType,
        oneInboxEnabled: Boolean
    ): String {
        return if (folderType is FolderType.SmartFolder &&
            folderType !is FolderType.SmartFolder.UndefinedSmartFolder
        ) {
            "&smartcategory=${
            MailListTrackerHelper.folderTypeToPixelLabel(
                folderType,
                oneInboxEnabled
            )
            }"
        } else {
            ""
        }
    }

    private fun createReadUnreadLabel(isUnread: Boolean) =
        if (isUnread) {
            "unread"
        } else {
            "read"
        }

    /**
     * Builds the value that getSmartCategoryLabelFromMailCategory later parses. Example: virtual
     * folders of types A, Unread and B give "A|B", because the Unread filter is dropped; a mail
     * with no virtual folders gives "".
     */
    @VisibleForTesting
    internal suspend fun createMailCategoryLabelValue(mail: Mail) =
        virtualFolderRepository.getVirtualFoldersForMail(mail.id)
            .filter { it.virtualFolderType != FolderType.Filter.Unread }
            .joinToString(MAILCATEGORY_DIVIDER) {
                // A virtual folder with the unified account id makes require throw
                // IllegalArgumentException, and no category value is built for this mail.
                require(it.accountId != AccountTypes.UNIFIED_ACCOUNT_ID)
                MailTrackerHelper.folderTypeToPixelLabel(it.virtualFolderType, it.accountId)
            }

    /**
     * Queued on the shared executor, so trusted-mail events keep their order relative to mail
     * actions submitted before or after them.
     */
    override fun trackingTrustedMail(
        trustedLogoId: String,
        trustedSenderCheckId: String,
        section: HostTrackerSection,
        folderType: FolderType,
        accountId: Long,
        tracking2Info: List<AdditionalTracking2Info>,
    ) {
        executor.submit {
            performTrustedMailTracking(
                trustedLogoId,
                trustedSenderCheckId,
                section,
                folderType,
                accountId,
                tracking2Info
            )
        }
    }

    /**
     * The data is stored before the task is queued, so a later id-only call for this mail can find
     * it even while this task is still waiting.
     */
    override fun trackingPGAMail(
        pgaMailData: TrackingData.PGAMailData,
        section: TrackerSection
    ) {
        idPGATrackingDataMap[pgaMailData.mailId] = pgaMailData
        executor.submit {
            performPGAMailTracking(pgaMailData, section)
        }
    }

    /**
     * If no data was ever stored for this mail id, nothing is submitted and the call has no
     * effect.
     */
    override fun trackingPGAMail(mailId: Long, section: TrackerSection) {
        idPGATrackingDataMap[mailId]?.let { pgaTrackingData ->
            executor.submit {
                performPGAMailTracking(pgaTrackingData, section)
            }
        }
    }

    /**
     * runBlocking is needed because this runs on the executor's plain thread, while the internal
     * tracking function is suspending.
     */
    private fun performPGAMailTracking(pgaMailData: TrackingData.PGAMailData, section: HostTrackerSection) {
        runBlocking {
            performPGAMailTrackingInternal(pgaMailData, section)
        }
    }

    private fun performTrustedMailTracking(
        trustedLogoId: String,
        trustedSenderCheckId: String,
        section: HostTrackerSection,
        folderType: FolderType,
        accountId: Long,
        tracking2Info: List<AdditionalTracking2Info>,
    ) {
        runBlocking {
            performTrustedMailTrackingInternal(
                trustedLogoId,
                trustedSenderCheckId,
                accountId,
                folderType,
                section,
                tracking2Info
            )
        }
    }

    /**
     * The account id is stored without any check; setAccountAndFolderAndTrack is the variant that
     * rejects invalid values.
     */
    override suspend fun setAccountAndFolder(accountId: Long, folder: Folder) {
        lastKnownAccountId = accountId
        val folderType = resolveFolderType(folder)
        lastKnownFolder = FolderAndType(folder, folderType)
    }

    override suspend fun setAccountAndFolderAndTrack(
        accountId: Long,
        folder: Folder,
        usecase: String,
    ) {
        val folderId = folder.folderId
        // Only updates the stored state when both the account and the folder are valid, so an
        // invalid pair keeps the previous account and folder.
        if (accountId != AccountTypes.ACCOUNT_ID_INVALID && folderId != Folder.Invalid.folderId) {
            setAccountAndFolder(accountId, folder)
        }
    }

    override suspend fun onResumeMaillist() {
        // A resume right after the Orders folder uses up the flag and leaves any clicked smart
        // header label in place for the next resume.
        if (isLastFolderOrders) {
            isLastFolderOrders = false
            return
        }

        // Only resets the clicked smart header label, the result is not used
        userMovedViaSmartHeaderLabel()
    }

    override fun getLastKnownFolder() = lastKnownFolder.folder

    /**
     * Sends the index pixel ("pi.index"), labelled with the parameters of the default account and
     * the device; without an account nothing is sent.
     */
    fun callIndexPixel() {
        executor.submit {
            runBlocking {
                // Without a default tracking account, the block returns at once and no pixel is
                // sent.
                val accountInfo = trackerModulePlugin.getDefaultTrackingAccountInfo() ?: return@runBlocking
                val label = trackerModulePlugin.constructIndexPixelParametersLabel(accountInfo, trackerModulePlugin.getDeviceInfo())
                delegateTracker.callAccountIndependentTracker(TrackerSection(tropValue = "pi.index"), label)
            }
        }
    }

    /**
     * Reads the flow's current value and does not wait for updates; an account with no entry
     * counts as not activated.
     */
    @VisibleForTesting
    internal fun isOneInboxActivated(accountID: Long) =
        oneInboxRepository.userIdOneInboxStateMapFlow.value
            .get(accountID)
            ?.isOneInboxFeatureEnabled ?: false

    /**
     * This and the following tracker methods pass their arguments to delegateTracker unchanged,
     * without using the executor or the stored account and folder.
     */
    override fun callAccountIndependentTracker(
        trackerSection: HostTrackerSection,
        label: String?,
        tracking2Info: List<AdditionalTracking2Info>
    ) {
        delegateTracker.callAccountIndependentTracker(trackerSection, label, tracking2Info)
    }

    override fun callAccountIndependentTracker(
        trackerSection: HostTrackerSection,
        tracking2Info: List<AdditionalTracking2Info>
    ) {
        delegateTracker.callAccountIndependentTracker(trackerSection, tracking2Info)
    }

    @Deprecated("Use callTracker withAccountId:accountId")
    override fun callTracker(
        accountId: Long,
        trackerSection: HostTrackerSection,
        label: String?,
        tracking2Info: List<AdditionalTracking2Info>
    ) {
        delegateTracker.callTracker(accountId, trackerSection, label, tracking2Info)
    }

    @Deprecated("Use callTracker withAccountId:accountId")
    override fun callTracker(
        accountId: Long,
        trackerSection: HostTrackerSection,
        tracking2Info: List<AdditionalTracking2Info>
    ) {
        delegateTracker.callTracker(accountId, trackerSection, tracking2Info)
    }

    override fun callTracker(
        accountId: AccountId,
        trackerSection: HostTrackerSection,
        label: String?,
        tracking2Info: List<AdditionalTracking2Info>
    ) {
        delegateTracker.callTracker(accountId, trackerSection, label, tracking2Info)
    }

    override fun callTracker(
        accountId: AccountId,
        trackerSection: HostTrackerSection,
        tracking2Info: List<AdditionalTracking2Info>
    ) {
        delegateTracker.callTracker(accountId, trackerSection, tracking2Info)
    }

    override fun callTrackerAccountIndependent(
        trackerSection: HostTrackerSection,
        label: String?,
        tracking2Info: List<AdditionalTracking2Info>
    ) {
        delegateTracker.callTrackerAccountIndependent(trackerSection, label, tracking2Info)
    }

    override fun callTrackerAccountIndependent(
        trackerSection: HostTrackerSection,
        tracking2Info: List<AdditionalTracking2Info>
    ) {
        delegateTracker.callTrackerAccountIndependent(trackerSection, tracking2Info)
    }

    override fun logEvent(accountId: AccountId?, event: AnalyticsEvent) {
        delegateTracker.logEvent(accountId, event)
    }

    @Deprecated("Use withAccountId:accountId")
    override fun submitPixel(
        accountId: Long,
        trackerSection: HostTrackerSection,
        label: String?,
        tracking2Info: List<AdditionalTracking2Info>
    ) {
        delegateTracker.submitPixel(accountId, trackerSection, label, tracking2Info)
    }

    override fun submitPixel(
        trackerSection: HostTrackerSection,
        label: String?,
        tracking2Info: List<AdditionalTracking2Info>
    ) {
        delegateTracker.submitPixel(trackerSection, label, tracking2Info)
    }

    override fun submitPixel(
        accountId: AccountId?,
        trackerSection: HostTrackerSection,
        label: String?,
        tracking2Info: List<AdditionalTracking2Info>
    ) {
        delegateTracker.submitPixel(accountId, trackerSection, label, tracking2Info)
    }

    override suspend fun trackCustomUrl(url: String) = delegateTracker.trackCustomUrl(url)

    /**
     * The three labels are built once, through the same helper the folder-based path uses, so
     * category values compare with the same strings.
     */
    companion object {
        private const val MAILCATEGORY_DIVIDER = "|"
        private val LABEL_CATEGORY_GENERAL =
            MailListTrackerHelper.folderTypeToPixelLabel(FolderType.SmartFolder.General, false)
        private val LABEL_CATEGORY_ONEINBOX =
            MailListTrackerHelper.folderTypeToPixelLabel(FolderType.SmartFolder.General, true)
        private val LABEL_CATEGORY_UNDEFINED_SMART_FOLDER =
            MailListTrackerHelper.folderTypeToPixelLabel(FolderType.SmartFolder.UndefinedSmartFolder, false)
    }

    @VisibleForTesting
    internal val trackExceptionMessage = "Exception while calling tracker."

    /**
     * Keeps a folder together with the type resolved when it was recorded, so later checks such as
     * the Orders test in onMainFragmentDestroyed need no new lookup.
     */
    data class FolderAndType(
        val folder: Folder,
        val folderType: FolderType
    )
}
