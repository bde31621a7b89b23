/*
 * Chooses and builds the header fragment shown above a mail, based on the mail's smart header
 * type. Newsletter, social-media and contract headers share one path: it first resolves a target
 * folder through the virtual folder repository, falling back to the mail's own folder, then passes
 * that folder to SmartInboxHeaderFragment.newInstance along with the concrete fragment class.
 * Track-and-trace headers skip the folder lookup and instead ask the feature manager whether
 * parcel tracking is on for the account. The folder lookups suspend, so createFragment must run
 * inside a coroutine.
 */
package com.meltarix.portal.ui.maildetails

import androidx.fragment.app.Fragment

import com.meltarix.portal.android.mail.commons.smartinbox.SmartHeaderType
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.mailview.ui.SmartHeaderFragmentData
import com.meltarix.portal.model.Folder
import com.meltarix.portal.smartinbox.contract.ContractSmartInboxHeaderFragment
import com.meltarix.portal.smartinbox.newsletter.NewsletterSmartInboxHeaderFragment
import com.meltarix.portal.smartinbox.socialmedia.SocialMediaSmartInboxHeaderFragment
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderFragment
import com.meltarix.portal.trackandtrace.ui.TnTSmartViewFragment

/**
 * Holds no mutable state, since both dependencies are passed in through the constructor, so one
 * instance can build headers for any number of mails.
 */
class SmartInboxViewFragmentFactory(
    private val featureManager: FeatureManager,
    private val virtualFolderRepository: VirtualFolderRepository
) {

    /**
     * Returns null when the mail gets no smart header, so callers must handle a missing fragment.
     * callingFolder is passed through unchanged to every fragment that is created.
     */
    suspend fun createFragment(smartHeaderFragmentData: SmartHeaderFragmentData, callingFolder: Folder): Fragment? {
        return when (smartHeaderFragmentData.mailViewItem.smartHeaderType) {
            SmartHeaderType.SOCIAL_MEDIA -> socialMediaSmartInboxHeaderFragment(
                smartHeaderFragmentData,
                callingFolder
            )

            SmartHeaderType.CONTRACT -> contractsSmartInboxHeaderFragment(smartHeaderFragmentData, callingFolder)
            SmartHeaderType.NEWSLETTER -> newsletterSmartViewFragment(smartHeaderFragmentData, callingFolder)
            SmartHeaderType.TNT -> tnTSmartViewFragment(smartHeaderFragmentData, callingFolder)
            // IMPORTANT and NONE produce no header. Because this when is used as an expression
            // over the enum, adding a new SmartHeaderType value forces a new branch here.
            SmartHeaderType.IMPORTANT, SmartHeaderType.NONE -> null
        }
    }

    private suspend fun newsletterSmartViewFragment(
        smartHeaderFragmentData: SmartHeaderFragmentData,
        callingFolder: Folder
    ): Fragment {
        // The fragment receives both the caller's folder and this resolved folder. The resolved
        // folder is the account's Newsletter virtual folder when the repository has one.
        val folder = getVirtualOrNonVirtualFolder(
            smartHeaderFragmentData.mailViewItem.accountId,
            smartHeaderFragmentData.mailViewItem.folder,
            FolderType.SmartFolder.Newsletter,
        )

        return SmartInboxHeaderFragment.newInstance(
            NewsletterSmartInboxHeaderFragment::class.java,
            callingFolder,
            folder,
            smartHeaderFragmentData.mailViewItem.mailId,
            smartHeaderFragmentData.mailViewItem.accountId,
            smartHeaderFragmentData.smartActionsResponse,
        )
    }

    private suspend fun socialMediaSmartInboxHeaderFragment(
        smartHeaderFragmentData: SmartHeaderFragmentData,
        callingFolder: Folder
    ): Fragment {
        val folder = getVirtualOrNonVirtualFolder(
            smartHeaderFragmentData.mailViewItem.accountId,
            smartHeaderFragmentData.mailViewItem.folder,
            FolderType.SmartFolder.Social,
        )

        return SmartInboxHeaderFragment.newInstance(
            SocialMediaSmartInboxHeaderFragment::class.java,
            callingFolder,
            folder,
            smartHeaderFragmentData.mailViewItem.mailId,
            smartHeaderFragmentData.mailViewItem.accountId,
            smartHeaderFragmentData.smartActionsResponse
        )
    }

    private suspend fun contractsSmartInboxHeaderFragment(
        smartHeaderFragmentData: SmartHeaderFragmentData,
        callingFolder: Folder
    ): Fragment {
        val folder = getVirtualOrNonVirtualFolder(
            smartHeaderFragmentData.mailViewItem.accountId,
            smartHeaderFragmentData.mailViewItem.folder,
            FolderType.SmartFolder.Contracts,
        )

        return SmartInboxHeaderFragment.newInstance(
            ContractSmartInboxHeaderFragment::class.java,
            callingFolder,
            folder,
            smartHeaderFragmentData.mailViewItem.mailId,
            smartHeaderFragmentData.mailViewItem.accountId,
            smartHeaderFragmentData.smartActionsResponse
        )
    }

    /**
     * Prefers the account's virtual folder of the given type. If the repository returns null, the
     * mail's own folder is used instead, so the result is never null. For example, when account 7
     * has no Social virtual folder, this yields mailViewItem.folder.
     */
    private suspend fun getVirtualOrNonVirtualFolder(
        accountId: Long,
        folder: Folder,
        folderType: FolderType.VirtualFolder
    ): Folder = virtualFolderRepository.getVirtualFolder(accountId, folderType) ?: folder

    /**
     * Not suspending, because no repository call is made here and the tracking flag is read
     * synchronously.
     */
    private fun tnTSmartViewFragment(
        smartHeaderFragmentData: SmartHeaderFragmentData,
        callingFolder: Folder
    ): Fragment {

        // Checked per account, so the same kind of mail can show tracking on one account and not
        // on another.
        val isBeingTrackedForThisAccount = featureManager.isFeatureActivatedForAccount(
            smartHeaderFragmentData.mailViewItem.accountId,
            FeatureEnum.TNT_PARCEL_TRACKING
        )

        return TnTSmartViewFragment.newInstance(
            callingFolder,
            smartHeaderFragmentData.mailViewItem.accountId,
            smartHeaderFragmentData.mailViewItem.mailId,
            smartHeaderFragmentData.mailViewItem.mailUid,
            smartHeaderFragmentData.isMailFragmentVisible,
            isBeingTrackedForThisAccount
        )
    }
}
