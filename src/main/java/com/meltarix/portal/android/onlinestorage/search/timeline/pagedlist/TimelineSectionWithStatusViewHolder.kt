/*
 * A section header in the timeline list that also shows a photo backup status icon. `create`
 * inflates the layout, sends icon clicks to the given listener, and fills the injected fields from
 * the application component before it returns the holder. `bind` draws the header through the
 * superclass first and then sets the icon.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.PhotoBackupStateIconSetter
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState
import com.meltarix.portal.android.onlinestorage.shares.picker.lazyUnsynchronized
import javax.inject.Inject

class TimelineSectionWithStatusViewHolder private constructor(itemView: View) : TimelineSectionViewHolder(itemView) {

    @Inject
    lateinit var photoBackupRepository: PhotoBackupRepository

    @Inject
    lateinit var backupIconSetter: PhotoBackupStateIconSetter

    @Inject
    lateinit var onlineStorageAccountManager: OnlineStorageAccountManager

    private val photoBackupIcon: ImageView by lazyUnsynchronized { itemView.findViewById<ImageView>(R.id.ic_icon) }

    override fun bind(section: TimelineItem.Section) {
        super.bind(section)
        // This reads the backup state at bind time, and the cast requires `state.value` to be a
        // `PhotoBackupState` then. The last argument is true when the selected account differs
        // from the autobackup account.
        backupIconSetter.setIcon(
                photoBackupIcon,
                photoBackupRepository.state.value as PhotoBackupState,
                onlineStorageAccountManager.selectedAccount != onlineStorageAccountManager.autobackupAccount
        )
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onPhotoBackupIconEventListener: OnPhotoBackupIconEventListener
        ): TimelineSectionWithStatusViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cloud_item_timeline_section_with_status, parent, false)
            // The click listener goes on the inflated view before the holder exists, so it
            // captures only the passed-in listener.
            itemView.findViewById<View>(R.id.ic_icon).setOnClickListener {
                onPhotoBackupIconEventListener.onPhotoBackupIconClicked()
            }
            return TimelineSectionWithStatusViewHolder(itemView).apply {
                // Injection runs before the holder is returned, so the `lateinit` fields are set
                // before any `bind` call.
                ComponentProvider.getApplicationComponent().inject(this)
            }
        }
    }

    interface OnPhotoBackupIconEventListener {
        fun onPhotoBackupIconClicked()
        fun onPhotoBackupIconVisible()
    }
}
