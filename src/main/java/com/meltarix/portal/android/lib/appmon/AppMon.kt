/*
 * Records analytic events durably and delivers them to the backend on a background scheduler. Each
 * new event is saved to storage, then sent, then deleted, so an event whose send fails stays
 * cached. After a successful send, forceSend tries every cached event again. Both paths hold the
 * same lock. The nested Builder connects a Room database and a Retrofit client to the storage and
 * backend.
 */
package com.meltarix.portal.android.lib.appmon

import android.content.Context
import androidx.room.Room
import com.meltarix.portal.android.lib.appmon.backend.AppMonBackend
import com.meltarix.portal.android.lib.appmon.backend.AppMonRestInterface
import com.meltarix.portal.android.lib.appmon.backend.EventSendException
import com.meltarix.portal.android.lib.appmon.events.AppMonEvent
import com.meltarix.portal.android.lib.appmon.events.ErrorEventName
import com.meltarix.portal.android.lib.appmon.events.MonitoringEventName
import com.meltarix.portal.android.lib.appmon.events.SingleDurationEvent
import com.meltarix.portal.android.lib.appmon.persistence.AppMonRoomDatabase
import com.meltarix.portal.android.lib.appmon.persistence.AppMonStorage
import retrofit2.converter.jackson.JacksonConverterFactory
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.Objects
import java.util.UUID
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import timber.log.Timber

/**
 * The central component to send analytic events.
 */
class AppMon(
    private val appMonStorage: AppMonStorage,
    private val appMonBackend: AppMonBackend,
    private val backgroundScheduler: Scheduler = Schedulers.io()
) : Monitoring {

    fun sendEvent(eventName: MonitoringEventName) {
        sendEvent(AppMonEvent.Monitoring(eventName))
    }

    fun sendEvent(eventName: ErrorEventName) {
        sendEvent(AppMonEvent.Error(eventName))
    }

    fun sendEvent(singleDurationEvent: SingleDurationEvent) {
        // Wraps one duration as a single-entry map, e.g. name "startup" with value 120 becomes
        // durations {startup=120}.
        sendEvent(AppMonEvent.Measurement(mapOf(singleDurationEvent.name to singleDurationEvent.value)))
    }

    /**
     * Returns at once because the work runs on backgroundScheduler, and each call overwrites the
     * event's id with a fresh UUID.
     */
    override fun sendEvent(event: AppMonEvent) {
        Completable.fromCallable {
            try {
                val id = UUID.randomUUID().toString()
                event.id = id
                // Holding the lock stops a concurrent flush from reading the just-saved event and
                // sending it a second time.
                synchronized(lock) {
                    appMonStorage.saveEvent(event)
                    // If the backend throws, the delete is skipped and the event stays cached. An
                    // EventSendException is logged at debug level, and any other exception reaches
                    // the subscriber's error handler.
                    appMonBackend.sendEvent(event)
                    appMonStorage.deleteEvent(event)
                }
                Timber.d("Event sent: $event")
                // Runs only after a successful send, so cached events are retried right after the
                // backend has answered.
                forceSend()
            } catch (exception: EventSendException) {
                Timber.d(exception, "Could not send event $event")
            }
        }
            .subscribeOn(backgroundScheduler)
            .subscribe({
            }, { throwable: Throwable ->
                Timber.e(throwable, "Event could not be sent: $event")
            })
    }

    private val lock: Any = Any()
    fun forceSend() {
        Completable.fromCallable {
            synchronized(lock) {
                // The first failing send throws out of the loop, leaving that event and all later
                // ones cached until another flush.
                for (event in appMonStorage.events) {
                    Timber.i("Will send cached event $event")
                    appMonBackend.sendEvent(event)
                    appMonStorage.deleteEvent(event)
                }
            }
        }
            .subscribeOn(backgroundScheduler)
            .subscribe({ Timber.d("Events sent") }, { throwable: Throwable ->
                Timber.e(throwable, "Event could not be sent")
            })
    }

    class Builder {
        /**
         * Does the same setup as Monitoring.build, except that the given context is passed to Room
         * unchanged.
         */
        fun build(
            context: Context,
            appMonConfiguration: AppMonConfiguration,
            okHttpClient: OkHttpClient
        ): AppMon {
            val database =
                Room.databaseBuilder(
                    context,
                    AppMonRoomDatabase::class.java,
                    appMonConfiguration.appMonDatabaseName
                )
                    .fallbackToDestructiveMigration().build()
            val restAdapter: Retrofit = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create())
                .client(okHttpClient)
                .baseUrl(appMonConfiguration.appMonUrl.toString())
                .build()
            return AppMon(
                AppMonStorage(database.appMonEntityDao()),
                AppMonBackend(
                    Objects.requireNonNull(restAdapter.create(AppMonRestInterface::class.java)),
                    appMonConfiguration
                )
            )
        }
    }
}
