/*
 * Shows the folder that holds the media: its name, its creation date, a move button and an open
 * button. A null resource hides the row. The trash container is shown under its localized menu
 * name instead of its resource name.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.aspect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContainerHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FolderAspectViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        clickListener: View.OnClickListener,
        onLocationClicked: View.OnClickListener
) : AspectViewHolder<Resource?>(inflater, parent, clickListener, onClickListenerSecondary = onLocationClicked) {

    override fun update(data: Resource?) {
        // A null folder hides the row; the button listeners stay attached for when a later update
        // supplies a folder.
        if (data == null) {
            setVisible(false)
        } else {
            setVisible(true)
            setData(title = getFolderName(data),
                    subtitle = resources.getString(R.string.cloud_created_on, formatDate(data.creationMillis)),
                    icon = R.drawable.cloud_ic_thumb_folder,
                    buttonText = resources.getString(R.string.cloud_button_move),
                    secondaryButtonText = resources.getString(R.string.cloud_button_open))
        }
    }

    private fun getFolderName(resource: Resource): String {
        // The trash container is recognized by its resource id and gets the localized trash title
        // rather than its stored name.
        return if (ContainerHelper.isTrash(resource.resourceId)) {
            resources.getString(R.string.cloud_drawer_menu_trash)
        } else {
            resource.name
        }
    }

    private fun formatDate(time: Long): String {
        // The pattern is fixed to a two-digit day, a two-digit month and a four-digit year,
        // separated by dots; the locale does not change this order.
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        return dateFormat.format(Date(time))
    }
}
