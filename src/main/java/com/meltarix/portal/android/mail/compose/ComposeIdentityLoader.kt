/*
 * Loads mail identities from the DAO and turns each one into a ComposeIdentity. The display string
 * joins the name and email through Rfc822TokenWrapper. With an account id, only that account's
 * identities are read; with null, every identity is read. Null names and signatures become empty
 * strings.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.database.dao.MailIdentitiesDao
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.wrapper.Rfc822TokenWrapper

import io.reactivex.Single

import javax.inject.Inject

class ComposeIdentityLoader @Inject constructor(
    private val identitiesDao: MailIdentitiesDao,
    private val rfc822TokenWrapper: Rfc822TokenWrapper
) {

    fun getIdentities(accountId: Long?): Single<List<ComposeIdentity>> {
        // fromCallable defers the DAO query until subscription, so the subscriber's scheduler
        // decides which thread does the read.
        return Single.fromCallable {
            accountId?.let {
                identitiesDao.getAllIdentitiesForAccount(it)
            } ?: identitiesDao.getAllIdentities()

        }
            .map {
                return@map it.map { identity ->
                    ComposeIdentity(
                        identity.id,
                        rfc822TokenWrapper.concat(identity.name ?: "", identity.email),
                        identity.email,
                        identity.name ?: "",
                        identity.signatur ?: "",
                        identity.accountId
                    )
                }
            }
    }
}
