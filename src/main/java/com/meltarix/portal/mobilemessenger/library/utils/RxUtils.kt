/*
 * Two RxJava helpers: one thins rapid emissions for UI use, the other unsubscribes any
 * Subscription and returns null for reassignment.
 */
@file:JvmName("RxUtils")

package com.meltarix.portal.mobilemessenger.library.utils

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription

fun <T> Observable<T>.throttleForUi(): Observable<T> {
    return throttleFirst(300, TimeUnit.MILLISECONDS)
        .onBackpressureLatest()
}

fun Subscription?.clear(): Subscription? {
    this?.unsubscribe()
    return null
}
