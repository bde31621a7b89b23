package com.meltarix.portal.queue.graph

/**
 * A queued item's source and destination folder, used to order it against others.
 */
interface GraphMember {

    val srcFolder: Long

    // -300 marks "no destination folder"
    val destFolderId: Long
        get() = -300L
}
