package com.meltarix.portal.android.mail.operationqueue

/**
 * In OperationQueueModule you can provide a listener to get breadcrumbs and crashes.
 */
interface OperationQueueModuleAdapter {

    /**
     * Logs breadcrumbs
     * @param message main description of state change
     * @param category category or type of state (e.g. list of known types)
     * @param data key value list with additional data
     */
    fun addBreadCrumb(message: String, category: String, data: Map<String, String>)

    /**
     * Forwards crash that was catched during runtime of the library
     * @param throwable the handled crash
     * @param description additional message
     */
    fun submitHandledCrash(throwable: Throwable, description: String)
}
