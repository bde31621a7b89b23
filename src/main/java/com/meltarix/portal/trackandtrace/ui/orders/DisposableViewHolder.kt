package com.meltarix.portal.trackandtrace.ui.orders

/**
 * Should be implemented by ViewHolders that need to perform custom tasks when being removed from
 * the RecyclerView.
 */
interface DisposableViewHolder {
    /**
     * Releases resources held by the ViewHolder. A possible use case would be to detach listeners / free
     * the bitmap of images.
     */
    fun disposeResources()
}
