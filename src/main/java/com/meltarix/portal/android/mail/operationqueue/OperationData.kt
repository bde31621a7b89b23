package com.meltarix.portal.android.mail.operationqueue

interface OperationData {

    /**
     * Operations that do not override this get NORMAL.
     */
    fun getPriority(): OperationPriority {
        return OperationPriority.NORMAL
    }
}
