/*
 * Names the operation kinds; no behaviour is attached to them here.
 */
package com.meltarix.portal.queue

enum class OperationType {
    SET_FLAG,
    MOVE,
    EMPTY_FOLDER,
    REFRESH_FOLDER,
    UPLOAD_DRAFT,
    DELETE,
    LIST_FOLDERS,
    SET_SPAM
}
