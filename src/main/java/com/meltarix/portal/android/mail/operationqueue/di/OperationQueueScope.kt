package com.meltarix.portal.android.mail.operationqueue.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention.RUNTIME

/**
 * Scope annotation for all dependencies related only with operation queuing and executing.
 */
@Scope
@Retention(RUNTIME)
annotation class OperationQueueScope
