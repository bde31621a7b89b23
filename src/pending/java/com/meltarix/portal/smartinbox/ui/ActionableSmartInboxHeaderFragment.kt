/*
 * Adds a tappable link to a smart inbox header. After the base view is built, onViewCreated sets
 * the header to a Link state or to Empty. A tap on a clickable link starts click tracking in the
 * background, then calls the subclass's onActionLinkClicked. Subclasses can override the open
 * properties to hide the link, disable it or prefix the tracking label.
 */
package com.meltarix.portal.smartinbox.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mailview.ui.SmartInboxViewTrackingCallback
import com.meltarix.portal.tracking.MailTrackerSections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

const val CATEGORY_LINK = "category_link"

/**
 * Defines an abstract base class for all [SmartInboxHeaderFragment]s that should contain a clickable
 * link in the smart header.
 */
abstract class ActionableSmartInboxHeaderFragment(
    type: FolderType,
    categoryName: String,
    @LayoutRes contentLayoutId: Int, @StringRes private val linkText: Int
) : SmartInboxHeaderFragment(type, categoryName, contentLayoutId),
    SmartInboxViewTrackingCallback {

    override var pixelSmartDisplayTypeName: String = CATEGORY_LINK

    /**
     * This prefix is joined to smartCategoryLabel, so the empty default sends the category label
     * alone.
     */
    open val linkClickedTrackingLabel: String
        get() = ""

    abstract fun onActionLinkClicked()

    open val isActionLinkClickable: Boolean
        get() = true

    open val isActionLinkVisible: Boolean
        get() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isActionLinkVisible) {
            // The !! throws NullPointerException if the header view is still null after
            // super.onViewCreated.
            smartInboxHeaderView!!.state = HeaderState.Link({
                if (isActionLinkClickable) {

                    // The launch is tied to the fragment lifecycle and is not awaited, so
                    // onActionLinkClicked runs at once, possibly before tracking finishes.
                    lifecycleScope.launch(Dispatchers.IO) {
                        tracker.trackSingleMailAction(
                            MailTrackerSections.SMART_SERVICE_LINK_CLICK,
                            callingFolder,
                            mailId,
                            accountId,
                            linkClickedTrackingLabel + smartCategoryLabel
                        )
                    }

                    onActionLinkClicked()
                }
            }, linkText)
        } else {
            // A hidden link leaves the header in its Empty state, so there is nothing to tap and
            // no click is tracked.
            smartInboxHeaderView!!.state = HeaderState.Empty
        }
    }
}
