/*
 * Empty marker interface with no members of its own.
 */
package com.meltarix.portal.android.mail.operationqueue

interface OperationQueueComponent
