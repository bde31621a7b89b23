/*
 * Turns Android content-change notifications for a Uri into an RxJava Flowable of Uri strings.
 * Each subscription registers its own observer, and all live subscriptions share one background
 * HandlerThread that runs the callbacks. A counter, changed under this instance's monitor, starts
 * that thread for the first subscription and quits it when the last one is cancelled.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

/**
 * [ContentObserver] doesn't expose the interface we need for observing `Uri` in RxJava.
 * This interface will emit a `Flowable<String>`, when a `Uri` has been invalidated.
 */
class ContentObserverToRxJavaConverter(private val context: Context) {

    /**
     * Number of live subscriptions: two subscribers move it 0→1 (thread started) then 1→2, and
     * cancelling both moves it 2→1 then 1→0 (thread quit).
     */
    private val observedCounter = AtomicInteger()

    private var handlerThread: HandlerThread? = null

    @Synchronized
    fun observeUri(uri: Uri): Flowable<String> {
        return Flowable.create({ emitter: FlowableEmitter<String> ->
            val handler = synchronized(this@ContentObserverToRxJavaConverter) {
                // Only a subscription that finds the count at zero starts a new thread, and later
                // ones reuse it.
                if (observedCounter.getAndIncrement() < 1) {

                    handlerThread = HandlerThread("ContentObserverThread").apply {
                        start()
                    }
                }
                handlerThread!!.looper.let { Handler(it) }
            }

            val observer = AdapterContentObserver(handler, object : AsyncCallback<Uri?> {
                override fun onChange(result: Uri?) {
                    Timber.d("ContentObserver onChange uri: $result")
                    emitter.onNext(result.toString())
                }
            })
            // Passing true also reports changes to Uris below this one, and the emitted string is
            // the changed Uri, or "null" when the callback gets none.
            context.contentResolver.registerContentObserver(uri, true, observer)
            Timber.d("Starting observing ContentObserver uri: $uri")
            // Cancelling unregisters this observer and may stop the shared thread.
            emitter.setCancellable {
                unregister(observer)
            }
        }, BackpressureStrategy.LATEST)
    }

    @Synchronized
    private fun unregister(observer: AdapterContentObserver?) {
        observer?.let {
            context.contentResolver.unregisterContentObserver(it)
            Timber.d("Stopped observing ContentObserver uri")
            if (observedCounter.decrementAndGet() < 1) {
                handlerThread?.quitSafely()
            }
        }
    }

    class AdapterContentObserver(
        handler: Handler,
        val callable: AsyncCallback<Uri?>
    ) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            callable.onChange(uri)
        }
    }

    interface AsyncCallback<T> {
        fun onChange(result: T)
    }
}
