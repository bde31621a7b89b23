/*
 * Configures the shared smart inbox header for the social smart folder by passing its folder type
 * and header layout to the base class, then labels the header with the social media category text.
 */
package com.meltarix.portal.smartinbox.socialmedia

import android.os.Bundle
import android.view.View
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.R
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderFragment

class SocialMediaSmartInboxHeaderFragment :
    SmartInboxHeaderFragment(
        type = FolderType.SmartFolder.Social,
        layoutResId = R.layout.fragment_smart_action_header,
    ) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated; the safe call skips the label when smartInboxHeaderView
        // is null.
        smartInboxHeaderView?.setLabelText(getString(R.string.smartview_social_media_category_text))
    }
}
