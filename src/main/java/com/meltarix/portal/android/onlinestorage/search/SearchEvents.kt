/*
 * Gathers the four event streams a search screen listens to: account events and download-finished
 * events bridged from an event bus, rename results from the shared RenameDialogEventBus, and
 * network connectivity changes. Each method only hands out a stream, and subscribing and disposing
 * are left to the caller.
 */
package com.meltarix.portal.android.onlinestorage.search

import android.content.Context

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.meltarix.portal.android.onlinestorage.account.events.GenericAccountEvent
import com.meltarix.portal.android.onlinestorage.fragment.DownloadProgressDialogFragment.DownloadFinishedEvent
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.Result
import com.meltarix.portal.android.onlinestorage.search.RenameDialogFragment.FilenameError
import com.meltarix.portal.android.onlinestorage.search.RenameDialogFragment.Rename

import io.reactivex.Flowable
import io.reactivex.Observable

import javax.inject.Inject

class SearchEvents @Inject constructor(
    private val context: Context,
    private val renameDialogEventBus: RenameDialogEventBus,
    private val eventBusToRxJavaConverter: EventBusToRxJavaConverter
) {
    fun accountChangesObservable(): Flowable<GenericAccountEvent> = eventBusToRxJavaConverter.observeEventBus(
        GenericAccountEvent::class.java
    )

    fun downloadFinishedEventObservable(): Flowable<DownloadFinishedEvent> =
        eventBusToRxJavaConverter.observeEventBus(DownloadFinishedEvent::class.java)

    /**
     * Because the bus is a PublishSubject, subscribers miss any rename result posted before they
     * subscribe.
     */
    fun resourceRenameObservable(): Observable<Result<Rename, FilenameError>> = renameDialogEventBus.getEvents()

    /**
     * Each call returns a new ReactiveNetwork stream tied to this context, and the library needs
     * network-state permission to read connectivity.
     */
    fun internetConnectivityObservable(): Observable<Connectivity> =
        ReactiveNetwork.observeNetworkConnectivity(context)
}
