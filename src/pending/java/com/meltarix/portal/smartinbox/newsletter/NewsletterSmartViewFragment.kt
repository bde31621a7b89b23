/*
 * Newsletter variant of an actionable smart-inbox header fragment, configured with its service id,
 * layout and unsubscribe dialog title. newInstance packs folders, ids and an unsubscribe URI into
 * the arguments, and onCreate reads them back after injecting the FeatureManager and binding the
 * parent fragment as callback. The action link is visible only for a valid account with a
 * non-blank URI and the NEWSLETTER_SMART_VIEW feature active. Clicks go to the parent's
 * askForUnsubscribeConsent, and link visibility also decides which tracking label is produced.
 */
package com.meltarix.portal.smartinbox.newsletter

import android.os.Bundle
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.model.Folder
import com.meltarix.portal.smartinbox.ui.ActionableSmartInboxHeaderFragment
import de.alritor.mobile.android.mail.R
import javax.inject.Inject

class NewsletterSmartViewFragment : ActionableSmartInboxHeaderFragment(
    smartServiceId = "newsletter",
    layout = R.layout.newsletter_smart_view_fragment,
    dialogTitleRes = R.string.mail_view_unsubscribe_dialog_title
) {

    @Inject
    internal lateinit var featureManager: FeatureManager

    private lateinit var newsletterSmartViewCallback: NewsletterSmartViewCallback

    private var unsubscribeUrl: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val applicationComponent = ComponentProvider.getApplicationComponent()
        applicationComponent.inject(this)
        // The parent fragment must implement NewsletterSmartViewCallback, or this cast throws
        // ClassCastException in onCreate.
        newsletterSmartViewCallback = parentFragment as NewsletterSmartViewCallback
        // Without arguments the field keeps its initial value; a missing key yields null, which
        // counts as blank.
        arguments?.let { unsubscribeUrl = it.getString(UNSUBSCRIBE_URI_KEY) }
        // Runs after inject, because the visibility check can reach featureManager.
        if (!isActionLinkVisible()) {
            // without the unsubscribe link the header is tracked as a plain category
            pixelSmartDisplayTypeName = "category"
        }
    }

    override fun isActionLinkVisible(): Boolean {
        // Short-circuits: with accountId -42 it returns false without consulting featureManager.
        return if (accountId == INVALID_ACCOUNT_ID || unsubscribeUrl.isNullOrBlank()) {
            false
        } else {
            featureManager.isFeatureActivatedForAccount(accountId, FeatureEnum.NEWSLETTER_SMART_VIEW)
        }
    }

    override fun onActionLinkClicked() {
        newsletterSmartViewCallback.askForUnsubscribeConsent()
    }

    /**
     * Uses a different toggle than visibility, so a visible link may still be unclickable.
     */
    override fun isActionLinkClickable(): Boolean {
        return featureManager.isFeatureActivatedForAccount(accountId, FeatureEnum.NEWSLETTER_CATEGORY)
    }

    override fun getHeaderShownTrackingLabel(hasSmartAction: Boolean): String {
        // The label embeds the current pixelSmartDisplayTypeName; hasSmartAction is only forwarded
        // to the superclass.
        return if (isActionLinkVisible()) {
            "smartdisplaytype=$pixelSmartDisplayTypeName&smartlogo=0&feature=unsubscribe&trackingtype=view&contentposition=smartservicenba"
        } else {
            super.getHeaderShownTrackingLabel(hasSmartAction)
        }
    }

    override fun getLinkClickedTrackingLabel(): String {
        return "feature=unsubscribe&trackingtype=click&contentposition=smartservicenba"
    }

    interface NewsletterSmartViewCallback {
        fun askForUnsubscribeConsent()
    }

    companion object {

        /**
         * Sentinel account id that isActionLinkVisible treats as having no account.
         */
        const val INVALID_ACCOUNT_ID = -42L

        /**
         * newInstance writes and onCreate reads this same key, so both must keep using the
         * constant.
         */
        private const val UNSUBSCRIBE_URI_KEY = "unsubsribe_uri"

        fun newInstance(
            callingFolder: Folder,
            folder: Folder,
            mailId: Long,
            accountId: Long,
            newsletterUnsubscribeUri: String?
        ): NewsletterSmartViewFragment {
            val bundle = Bundle()

            bundle.putParcelable("calling_folder", callingFolder)
            bundle.putParcelable("folder", folder)
            bundle.putLong("mailId", mailId)
            bundle.putLong("accountId", accountId)
            // A null URI is stored as null and later keeps the action link hidden.
            bundle.putString(UNSUBSCRIBE_URI_KEY, newsletterUnsubscribeUri)

            val newsletterSmartViewFragment = NewsletterSmartViewFragment()
            newsletterSmartViewFragment.arguments = bundle

            return newsletterSmartViewFragment
        }
    }
}
