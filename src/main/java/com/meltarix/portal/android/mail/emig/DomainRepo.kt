/*
 * Answers whether an email's domain is trusted from the local DomainDao table, and refreshes that
 * table from DomainFetcher on the RxJava io scheduler. isEmailTrusted reads the stored flag at
 * once while it starts a background check of the same domain, so a new result only shows on a
 * later call. updateTrustedDomains bulk-loads trusted domains at most once per timeout window,
 * which is tracked in SharedPreferences.
 */
package com.meltarix.portal.android.mail.emig

import android.content.SharedPreferences
import androidx.core.content.edit
import com.meltarix.portal.android.mail.emig.di.EmigDomainsScope
import com.meltarix.portal.android.mail.emig.network.DomainFetcher
import com.meltarix.portal.android.mail.emig.room.Domain
import com.meltarix.portal.android.mail.emig.room.DomainDao
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

@EmigDomainsScope
class DomainRepo constructor(
    private val sharedPreferences: SharedPreferences,
    private val domainFetcher: DomainFetcher,
    private val domainDao: DomainDao
) {
    /**
     * One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000.
     */
    private val EMIG_CHECK_TIMEOUT = 1000 * 60 * 60 * 24

    fun isEmailTrusted(email: String): Boolean {
        // An address without @ counts as untrusted and starts no check. For "a@b@c" the domain
        // taken is "b".
        if (email.contains("@").not()) {
            return false
        }
        val domain = email.split("@")[1]
        updateTrustStatusForDomain(email, domain)
        return domainDao.isDomainTrusted(domain)
    }

    /**
     * Fire-and-forget: the subscription is not kept and errors are only logged.
     */
    private fun updateTrustStatusForDomain(email: String, domain: String) {
        Observable.fromCallable { domainFetcher.checkDomain(email) }
            .observeOn(Schedulers.io())
            .doOnNext {
                Timber.v("Got update for %s - %s", email, it)
                domainDao.insertAll(listOf(Domain(domain, it)))
            }
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { Timber.w(it, "Domain check failed for %s", domain) })
    }

    fun updateTrustedDomains() {
        val lastCheckTime = sharedPreferences.getLong(LAST_TIME_CHECKED, 0)
        // The stored value is the next allowed check time, not the last one. A missing key reads
        // as 0, so the first call fetches; after a successful load the key holds now plus one day.
        // A failure leaves it unchanged, so the next call tries again.
        if (System.currentTimeMillis() > lastCheckTime) {
            Observable.fromCallable {
                val fetchedDomains = domainFetcher.fetchTopTrustedDomains()
                val domainsList = fetchedDomains.map { Domain(it.key, it.value) }
                domainDao.insertAll(domainsList)
                // commit = true writes synchronously on the io thread before the callable
                // finishes.
                sharedPreferences.edit(commit = true) {
                    val nextCheckTime = System.currentTimeMillis() + EMIG_CHECK_TIMEOUT
                    putLong(LAST_TIME_CHECKED, nextCheckTime)
                }
            }
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { Timber.w(it, "Updating trusted domains failed") })
        }
    }
}
