/*
 * Holds one shared OperationType instance for each kind of mail operation, and each operation
 * class below returns one of them from its type property.
 */
package com.meltarix.portal.queue

import com.meltarix.portal.android.mail.operationqueue.OperationType

object MailOperations {
    val SET_FLAG: OperationType = OperationType("SET_FLAG")
    val MOVE = OperationType("MOVE")
    val EMPTY_FOLDER = OperationType("EMPTY_FOLDER")
    val REFRESH_FOLDER = OperationType("REFRESH_FOLDER")
    val DELETE = OperationType("DELETE")
    val LIST_FOLDERS = OperationType("LIST_FOLDERS")
    val LIST_FOLDERS_AND_REFRESH = OperationType("LIST_FOLDERS_AND_REFRESH")
    val SET_SPAM = OperationType("SET_SPAM")
    val CLEAR_NEW = OperationType("CLEAR_NEW")
}
