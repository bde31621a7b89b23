/*
 * Shows the newsletter teaser as a smart inbox header with a clickable link, reusing the link
 * handling of ActionableSmartInboxHeaderFragment for the Newsletter smart folder. A link click is
 * handed to the header callback along with the pixel category name. newInstance packs the folder,
 * mail id, account id and calling folder into the fragment arguments.
 */
package com.meltarix.portal.smartinbox.newsletter.teaser

import android.os.Bundle
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.model.Folder
import com.meltarix.portal.smartinbox.ui.ActionableSmartInboxHeaderFragment
import de.alritor.mobile.android.mail.R
import javax.inject.Inject

class NewsletterTeaserSmartViewFragment : ActionableSmartInboxHeaderFragment(
    type = FolderType.SmartFolder.Newsletter,
    categoryName = "newsletter_teaser",
    contentLayoutId = R.layout.newsletter_smart_view_fragment,
    linkText = R.string.smartview_newsletter_teaser_action_text
) {

    @Inject
    internal lateinit var preferences: Preferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, so preferences must not be read before this point.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override fun onActionLinkClicked() {
        // The base class calls this only when the link is clickable, after it has launched the
        // click tracking.
        smartInboxHeaderCallback.onNewsletterTeaserClicked(pixelSmartCategoryName)
    }

    companion object {
        fun newInstance(
            callingFolder: Folder,
            folder: Folder,
            mailId: Long,
            accountId: Long
        ): NewsletterTeaserSmartViewFragment {
            // The keys are plain strings, so any code reading these arguments must use the same
            // spellings.
            val arguments = Bundle().apply {
                putParcelable("folder", folder)
                putLong("mailId", mailId)
                putLong("accountId", accountId)
                putParcelable("calling_folder", callingFolder)
            }

            return NewsletterTeaserSmartViewFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
