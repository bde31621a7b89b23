package com.meltarix.portal.android.securityverification.unverifiedlogin

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.AppAsSecondFactorConfig
import com.meltarix.portal.android.remoteconfig.models.AppConfig
import com.meltarix.portal.android.remoteconfig.models.UserConfig
import com.meltarix.portal.android.securityverification.SecurityVerificationModuleAdapter
import com.meltarix.portal.android.securityverification.notification.data.SecurityNotificationRepository
import com.meltarix.portal.android.securityverification.notification.data.persistence.SecurityNotificationDatabase
import java.lang.reflect.Proxy
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GetObligationWithRetriesUseCaseTest {

    /**
     * Main-thread queries are allowed because runBlocking runs the repository calls on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext(), SecurityNotificationDatabase::class.java,
    ).allowMainThreadQueries().build()
    private val repository = SecurityNotificationRepository(db, TimeRetriever())
    /**
     * Uuid acc-1 and id 1 match the rows saved for this account below.
     */
    private val account = Account2(proxy(AccountInterfaceJava::class.java) { name ->
        when (name) { "getUuid" -> "acc-1"; "getId" -> 1L; "getBrand" -> 0; else -> null }
    })

    /**
     * Builds a fresh use case on each call, so each gets the interval list passed in.
     */
    private fun useCase(intervals: List<Long>): GetObligationWithRetriesUseCase {
        val config = object : RemoteConfigsRepository {
            override fun <T : UserConfig> getUserConfigFlow(accountUuid: String, configClass: KClass<T>): Flow<T> = TODO()
            override fun <T : AppConfig> getAppConfigFlow(configClass: KClass<T>): Flow<T> = TODO()
            override suspend fun <T : UserConfig> getUserConfig(accountUuid: String, configClass: KClass<T>): T = TODO()
            @Suppress("UNCHECKED_CAST")
            override suspend fun <T : AppConfig> getAppConfig(configClass: KClass<T>): T =
                AppAsSecondFactorConfig(confirmationPromptRetryIntervalsSecs = intervals) as T
            override suspend fun removeUserConfigs(accountUuid: String) = Unit
            override suspend fun syncUserConfigs(accountUuid: String) = false
            override suspend fun syncAppConfigs() = false
        }
        // No brand is supported, so the request answers null and the stored push is the source.
        val request = RequestUnverifiedLoginObligationUseCase(
            proxy(SecurityVerificationModuleAdapter::class.java) { null }, config, emptySet(), Dispatchers.Unconfined,
        )
        // The same config instance feeds both the retry layer and the notification layer.
        return GetObligationWithRetriesUseCase(
            GetObligationFromRequestOrNotificationUseCase(request, repository, TimeRetriever(), config), config,
        )
    }

    @Test
    fun answersTheLatestPushOfTheAccount() = runBlocking {
        repository.saveNotification("other", "c-0", 3)
        repository.saveNotification("acc-1", "c-42", 7)

        // listOf(0L) is a single interval starting at zero, a list this test relies on being
        // accepted.
        val obligation = useCase(listOf(0L)).invoke(account)

        // Only acc-1's row counts: the row saved for "other" with id 3 is ignored, and the source
        // carries notification id 7.
        assertEquals(UnverifiedLoginObligation(account.accountId, "c-42", Source.PushNotification(7)), obligation)
        // acc-2 has no stored push, so the result is expected to be null.
        assertEquals(null, useCase(listOf(0L)).invoke(Account2(proxy(AccountInterfaceJava::class.java) { name ->
            when (name) { "getUuid" -> "acc-2"; "getId" -> 2L; "getBrand" -> 0; else -> null }
        })))
    }

    @Test
    fun rejectsRetryIntervalsThatDoNotStartAtZeroOrDoNotRise() {
        // Three cases: a list starting at 5, a list whose 5 repeats and so does not rise, and an
        // empty list.
        listOf(listOf(5L, 10L), listOf(0L, 5L, 5L), emptyList()).forEach { intervals ->
            assertThrows(IllegalArgumentException::class.java) { runBlocking { useCase(intervals).invoke(account) } }
        }
    }

    /**
     * Each proxy method returns answer(method name) and ignores its arguments.
     */
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })
}
