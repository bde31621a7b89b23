/*
 * Checks that AccountListState.from falls back to the default account's id when the stored
 * last-used and last-entered ids match no existing account.
 */
package com.meltarix.portal.android.mail.account.manager

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountListStateTest {

    /**
     * Proxy account with identity equals and hashCode, so two proxies are distinct members of a
     * set.
     */
    private fun account(uuid: String, id: Long): AccountInterfaceJava =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountInterfaceJava::class.java)) { proxy, method, args ->
            when (method.name) {
                "getUuid" -> uuid
                "getId" -> id
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                else -> null
            }
        } as AccountInterfaceJava

    @Test
    fun idsOfARemovedAccountFallBackToTheDefault() {
        // Ids 7 match neither account (ids 1 and 2), so both fall back to the default's id 1.
        val state = AccountListState.from(
            lastUsedAccountId = 7L,
            lastEnteredAccountId = 7L,
            defaultAccountId = AccountId("uuid-a", 1L),
            accounts = setOf(account("uuid-a", 1L), account("uuid-b", 2L)),
        )

        assertEquals(1L, state?.lastUsedAccountId)
        assertEquals(1L, state?.lastEnteredAccountId)
    }
}
