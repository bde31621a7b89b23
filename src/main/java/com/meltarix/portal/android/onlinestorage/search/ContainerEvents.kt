/*
 * Gathers the event streams the search screen listens to, without subscribing to any of them.
 * Account changes, account selection and finished operations come from EventBus, bridged into
 * RxJava Flowables. Rename and confirmation dialog results come from their dialog buses, looked up
 * by the caller's event tag. Timeline changes and network connectivity are returned as
 * Observables. Each call returns a new or shared stream, and subscribing and disposing are left to
 * the caller.
 */
package com.meltarix.portal.android.onlinestorage.search

import android.content.Context
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.meltarix.portal.android.onlinestorage.account.events.AccountSelectedEvent
import com.meltarix.portal.android.onlinestorage.account.events.GenericAccountEvent
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogEventBus
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogResult
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.event.OperationFinishedEvent
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.CopyResourcesOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.MoveResourcesOperation
import io.reactivex.Flowable
import io.reactivex.Observable

class ContainerEvents(private val context: Context,
                      private val resourceNameDialogEventBus: ResourceNameDialogEventBus,
                      private val eventBusToRxJavaConverter: EventBusToRxJavaConverter,
                      private val timelineAlteredEventBus: TimelineAlteredEventBus,
                      private val confirmationDialogEventBus: ConfirmationDialogEventBus) {

    /**
     * Observe events from account changed
     * */
    fun accountChangesObservable(): Flowable<GenericAccountEvent> {
        // The class token tells the converter which EventBus event type to bridge. The result is a
        // Flowable, unlike the Observables returned for the dialog, timeline and network streams.
        return eventBusToRxJavaConverter.observeEventBus<GenericAccountEvent>(GenericAccountEvent::class.java)
    }

    /**
     * Observe events from selected account
     * */
    fun accountSelectedObservable(): Flowable<AccountSelectedEvent> {
        return eventBusToRxJavaConverter.observeEventBus<AccountSelectedEvent>(AccountSelectedEvent::class.java)
    }

    /**
     * Observe events from converted folder changes eventbus
     * */
    fun folderChangesObservable(): Flowable<OperationFinishedEvent> {
        // Only a finished copy or move passes the filter and reaches subscribers as a folder
        // change. Every other finished operation is dropped here.
        return eventBusToRxJavaConverter.observeEventBus(OperationFinishedEvent::class.java)
                .filter { event -> event.operation is CopyResourcesOperation || event.operation is MoveResourcesOperation }
    }

    /**
     * Observe resource name changes
     * */
    fun resourceRenameObservable(eventTag: String): Observable<ResourceNameDialogResult> {
        return resourceNameDialogEventBus.getEvents(eventTag)
    }

    /**
     * Observe network connectivity
     * */
    fun internetConnectivityObservable(): Observable<Connectivity> {
        // ReactiveNetwork emits a Connectivity each time the network state changes for the stored
        // context.
        return ReactiveNetwork.observeNetworkConnectivity(context)
    }

    /**
     * Observe timeline updates
     * */
    fun timelineAlteredObservable(): Observable<Any> {
        return timelineAlteredEventBus.events
    }

    /**
     * Returns the confirmation bus events for eventTag unchanged. Which dialog they belong to
     * depends only on the tag.
     */
    fun emptyTrashObservable(eventTag: String): Observable<ConfirmationDialogFragment.ConfirmationDialogEvent> =
        confirmationDialogEventBus.getEvents(eventTag)
}
