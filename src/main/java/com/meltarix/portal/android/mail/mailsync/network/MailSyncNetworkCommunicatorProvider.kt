/*
 * Hands out per-account network communicators for mail sync and for the mail collector. It builds
 * each one at most once per account and type, then reuses it. Both getters share one concurrent
 * map. The key joins the account UUID with the interface's class name, so the two types for one
 * account never clash. Each instance is built from the account's NetworkCommunicator plus the
 * shared OkHttpClient and application context.
 */
package com.meltarix.portal.android.mail.mailsync.network

import android.content.Context
import com.meltarix.portal.android.mail.mailsync.di.MailSyncScope
import com.meltarix.portal.android.mail.mailsync.network.mailcollector.MailCollectorNetworkCommunicator
import com.meltarix.portal.android.mail.mailsync.network.mailcollector.MailCollectorNetworkCommunicatorImpl
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient

@MailSyncScope
class MailSyncNetworkCommunicatorProvider(
    private val networkCommunicatorProvider: NetworkCommunicatorProvider,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) {

    /**
     * Values are stored as ModuleNetworkCommunicator and cast back to the type that the key names.
     */
    private val cache = ConcurrentHashMap<String, ModuleNetworkCommunicator>()

    fun getMailSyncNetworkCommunicator(accountUuid: String): MailSyncNetworkCommunicator {
        val cacheKey = accountUuid + MailSyncNetworkCommunicator::class.java.name
        return (cache[cacheKey] ?: MailSyncNetworkCommunicatorImpl(
            networkCommunicatorProvider.getNetworkCommunicator(accountUuid),
            okHttpClient,
            applicationContext
        ).also {
            // putIfAbsent settles a race between threads: if another thread stored an instance
            // first, that one is returned and the one just built is dropped.
            val previousValue = cache.putIfAbsent(cacheKey, it)
            previousValue?.also { notNullPreviousValue ->
                return notNullPreviousValue as MailSyncNetworkCommunicatorImpl
            }
        }) as MailSyncNetworkCommunicatorImpl
    }

    fun getMailCollectorNetworkCommunicator(accountUuid: String): MailCollectorNetworkCommunicator {
        val cacheKey = accountUuid + MailCollectorNetworkCommunicator::class.java.name
        return (cache[cacheKey] ?: MailCollectorNetworkCommunicatorImpl(
            networkCommunicatorProvider.getNetworkCommunicator(accountUuid),
            okHttpClient,
            applicationContext
        ).also {
            val previousValue = cache.putIfAbsent(cacheKey, it)
            previousValue?.also { notNullPreviousValue ->
                return notNullPreviousValue as MailCollectorNetworkCommunicator
            }
        }) as MailCollectorNetworkCommunicator
    }
}
