/*
 * Drives SecurityVerificationViewModel and its activity against an in-memory notification database
 * and a stub communicator; every other collaborator is a dynamic proxy that answers by method
 * name. The view model is built from SavedStateHandle extras on Dispatchers.Unconfined, so its
 * loading starts during construction, and the main looper is idled once to deliver posted work
 * before state is read. The communicator records each answer it sends and throws an IOException
 * while answerFails is set, so a test can fail an action and then repeat it. The activity test
 * first sets the global account, tracking and security modules, and only then starts the activity
 * from its intent.
 */
package com.meltarix.portal.android.securityverification.ui

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.account.AccountModule
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.di.AccountComponent
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackingModule
import com.meltarix.portal.android.mail.tracking.di.TrackingInjectionComponent
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.securityverification.SecurityVerificationModule
import com.meltarix.portal.android.securityverification.SecurityVerificationModuleAdapter
import com.meltarix.portal.android.securityverification.UserAnswer
import com.meltarix.portal.android.securityverification.confirmation.domain.metadata.LoadConfirmationMetadataUseCase
import com.meltarix.portal.android.securityverification.network.SecurityVerificationCommunicator
import com.meltarix.portal.android.securityverification.network.rest.ConfirmationProcessMetadataResponse
import com.meltarix.portal.android.securityverification.network.rest.unverifiedlogin.UnverifiedLoginObligationBody
import com.meltarix.portal.android.securityverification.notification.SecurityNotificationManager
import com.meltarix.portal.android.securityverification.notification.data.SecurityNotificationRepository
import com.meltarix.portal.android.securityverification.notification.data.persistence.SecurityNotificationDatabase
import com.meltarix.portal.android.securityverification.type.SecurityInitiatingSource
import com.meltarix.portal.android.securityverification.type.SecuritySubtype
import com.meltarix.portal.android.securityverification.ui.model.VerificationProcessState
import com.meltarix.portal.android.securityverification.ui.model.VerificationScreenContext
import com.meltarix.portal.android.securityverification.unverifiedlogin.RequestUnverifiedLoginObligationUseCase
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class SecurityVerificationViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Both executors run their task inline on the calling thread, so saveNotification and
     * getNotifications finish before the next assertion.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, SecurityNotificationDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.setTransactionExecutor { it.run() }.build()
    private val repository = SecurityNotificationRepository(db, TimeRetriever())
    /**
     * Each successful sendUserAnswer appends its confirmation id and answer here, in call order.
     */
    private val answers = mutableListOf<Pair<String, UserAnswer>>()
    private var answerFails = false

    private val communicator = object : SecurityVerificationCommunicator {
        override suspend fun requestConfirmationMetadata(confirmationUuid: String) =
            Response.success(ConfirmationProcessMetadataResponse(true, null, "Chrome 125", "Germany"))
        override suspend fun requestUnverifiedLoginObligation(): Response<List<UnverifiedLoginObligationBody>> = TODO()
        override suspend fun sendUserAnswer(confirmationUuid: String, userAnswer: UserAnswer): Response<Any> {
            // The check comes before recording, so a failed send leaves answers unchanged.
            if (answerFails) throw IOException("offline")
            answers += confirmationUuid to userAnswer
            return Response.success(Any())
        }
    }

    @After
    fun closeDb() = db.close()

    /**
     * Only the communicator getter gets an answer; every other adapter method returns null.
     */
    private val adapter = proxy(SecurityVerificationModuleAdapter::class.java) { name ->
        if (name == "getSecurityVerificationNetworkCommunicator") communicator else null
    }
    /**
     * Uuid acc-1 and id 1 match the AccountId in the extras, and the login name is what
     * started.userName is expected to hold.
     */
    private val account = proxy(AccountInterfaceJava::class.java) { name ->
        when (name) { "getUuid" -> "acc-1"; "getId" -> 1L; "getBrand" -> 0; "getLoginName" -> "user@example.org"; else -> null }
    }
    /**
     * The preferences proxy returns the same account for every getAccount call, whatever its
     * arguments.
     */
    private val accountManager = AccountManager(context, proxy(PreferencesInterface::class.java) { name ->
        if (name == "getAccount") account else null
    })
    /**
     * Tracker and remote config answer null to every method.
     */
    private val tracker = proxy(Tracker::class.java) { null }
    private val config = proxy(RemoteConfigsRepository::class.java) { null }

    private fun viewModel(subtype: String): SecurityVerificationViewModel {
        // Only security_type changes between tests, given as a SecuritySubtype name such as
        // SUSPICIOUS_LOGIN or UNVERIFIED_LOGIN.
        val extras = mapOf(
            "account_id" to AccountId("acc-1", 1L), "confirmation_id" to "c-42",
            "security_type" to subtype, "initiating_source" to "PROMPT",
        )
        // Both use cases share the adapter and Dispatchers.Unconfined, so they call the stub
        // communicator directly and resume on the caller's thread.
        return SecurityVerificationViewModel(
            SavedStateHandle(extras), adapter, accountManager, tracker,
            SecurityNotificationManager(context, accountManager, tracker, repository, Android15ActivityOptionsProvider()),
            LoadConfirmationMetadataUseCase(adapter, tracker, Dispatchers.Unconfined),
            RequestUnverifiedLoginObligationUseCase(adapter, config, emptySet(), Dispatchers.Unconfined),
            config, Dispatchers.Unconfined,
        )
    }

    @Test
    fun pushOpensTheWarningThenConfirmsTheLoginAndLeavesForTheInbox() {
        val notifications = context.getSystemService(NotificationManager::class.java)
        // Posts a notification with this tag and id 7 and stores the matching row for c-42, so the
        // test can see that opening that confirmation removes both.
        notifications.notify("security-SUSPICIOUS_LOGIN", 7, Notification())
        runBlocking { repository.saveNotification("acc-1", "c-42", 7) }

        val vm = viewModel("SUSPICIOUS_LOGIN")
        // Runs the work the view model posted to the main looper during construction, before its
        // state is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val started = vm.state.value as VerificationProcessState.Started
        assertEquals(VerificationScreenContext.WarningInfo, started.currentScreen)
        assertEquals("Chrome 125, Germany", started.metadata)
        assertEquals("user@example.org", started.userName)
        assertEquals(0, shadowOf(notifications).allNotifications.size)
        assertEquals(emptyList<Any>(), runBlocking { repository.getNotifications() })

        // On the Unconfined dispatcher the CONFIRM answer is sent and the screen has moved to
        // LoginConfirmed by the time confirmLogin returns.
        vm.confirmLogin()
        assertEquals(listOf("c-42" to UserAnswer.CONFIRM), answers)
        assertEquals(VerificationScreenContext.LoginConfirmed, (vm.state.value as VerificationProcessState.Started).currentScreen)
        vm.goToInbox()
        assertEquals(VerificationProcessState.Finished, vm.state.value)
    }

    @Test
    fun failedBlockStaysOnTheWarningAndBlockingLaterIsRefused() {
        val vm = viewModel("UNVERIFIED_LOGIN")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Switched on after loading, so the first blockLogin meets an IOException from
        // sendUserAnswer.
        answerFails = true
        vm.blockLogin()
        val afterFailure = vm.state.value as VerificationProcessState.Started
        assertEquals(VerificationScreenContext.WarningInfo, afterFailure.currentScreen)
        assertEquals(false, afterFailure.isVerificationRunning)
        // single() also checks that the replay cache holds exactly one message id, the
        // connection-unsuccessful string.
        assertEquals(
            context.getString(com.meltarix.android.loginlogic.R.string.alert_text_connection_unsuccessful),
            context.getString(vm.errorMessageId.replayCache.single()),
        )

        answerFails = false
        // The second attempt succeeds and records BLOCK; a further call after that successful
        // block is expected to throw IllegalStateException.
        vm.blockLogin()
        assertEquals(listOf("c-42" to UserAnswer.BLOCK), answers)
        assertThrows(IllegalStateException::class.java) { vm.blockLogin() }
        // An unverified login can't be left by back; the snackbar tells so instead.
        vm.onBackClicked()
        // After this idle, single() shows that the replay cache holds only the snackbar id, in
        // place of the earlier connection error.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(
            com.meltarix.portal.android.securityverification.R.string.snackbar_message_back_button_press,
            vm.errorMessageId.replayCache.single(),
        )
    }

    @Test
    fun activityStartedByItsIntentShowsTheLoginToConfirm() {
        // These module singletons are set before the activity is built from its intent alone; each
        // proxy answers one method name and returns null for everything else.
        AccountModule.setAccountComponent(proxy(AccountComponent::class.java) { if (it == "provideAccountManager") accountManager else null })
        TrackingModule.trackingInjectionComponent = proxy(TrackingInjectionComponent::class.java) { if (it == "getTracker") tracker else null }
        SecurityVerificationModule.init(context, adapter, Dispatchers.Unconfined, config)
        // The same account, confirmation id and subtype as the view-model tests, but with
        // PUSH_NOTIFICATION as the initiating source.
        val intent = SecurityVerificationActivity.getIntent(context, AccountId("acc-1", 1L), "c-42",
            SecuritySubtype.SUSPICIOUS_LOGIN, SecurityInitiatingSource.PUSH_NOTIFICATION)
        val activity = Robolectric.buildActivity(SecurityVerificationActivity::class.java, intent).setup().get()
        // the screen first clears the account's stored pushes in the module's database, on the database's own threads
        fun shown() = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.texts()
        // Polls for up to 60 000 ms, idling the main looper and sleeping 20 ms per round until the
        // metadata text appears. If the deadline passes, the assertion below fails and prints the
        // texts that were shown.
        val end = System.currentTimeMillis() + 60_000
        while (shown().none { "Chrome 125, Germany" in it } && System.currentTimeMillis() < end) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }

        val texts = shown()
        assertEquals(texts.toString(), true, texts.any { "Chrome 125, Germany" in it })
    }

    /**
     * Depth-first search of the view tree: returns this view if it is a Compose root, otherwise
     * the first root found among its children in index order, otherwise null.
     */
    private fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }

    /**
     * Collects this node's Text values, then those of every descendant. It reads the unmerged
     * tree, so each text stays on its own node.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    /**
     * Every call on the proxy returns answer(method name), whatever its arguments, so one lambda
     * serves a whole interface; cast checks the result against T.
     */
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })
}
