/*
 * Data for one share notification: account, shared resource, name and changed children, whose
 * count chooses the wording.
 */
package com.meltarix.portal.android.onlinestorage.push

data class WritableShareChangeInfo(val accountId: String, val resourceId: String,
                              val resourceName: String,
                              val changedChildren: Collection<WritableShareChangedChild>) {

    fun changedFilesCount() = changedChildren.size
}
