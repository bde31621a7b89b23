package com.meltarix.portal

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.database.orm.MailFolder
import com.meltarix.portal.android.mail.MailServiceTestAccount
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.data.AccountBuilder
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.compose.MailComposeActivity
import com.meltarix.portal.android.mail.mailsync.MailSyncModule
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import com.meltarix.portal.injection.ApplicationComponent
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.mail.maillist.view.MailListFragmentViewModel
import com.meltarix.portal.mail.maillist.view.MailListFragmentViewModelFactory
import com.meltarix.portal.mailservice.stub.MailServiceStandIn
import com.meltarix.portal.model.Folder
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import java.net.BindException
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The program (GmxMailApplication, its Dagger graph and modules) with one account as a finished login leaves it: as
 * RestAccountSetUpController leaves it after the brand's code-grant login (which the hidden R.raw.oauth2 stops), the
 * system account's refresh token stored, the account made by the app's own authentication adapter, persisted and
 * (unless [afterLoginSteps] is false) taken through the adapter's after-login steps (selected in the drawer, identities
 * and folder tree fetched); the Android account with its tokens; served by the mail service stand-in. The brand's
 * OAuth2 config being hidden in the empty R.raw.oauth2, the account's network communicator is the one
 * MailServiceTestAccount builds from the test's credential store, handed to the program's NetworkCommunicatorProvider
 * as its cached one for the account. Tests using it say `@Config(application = GmxMailApplication::class)`; [close]
 * drops the program's graph and statics, so that the next test's Application builds its own, as a new process would.
 */
class SignedInApp(afterLoginSteps: Boolean = true) : AutoCloseable {
    val context: Application = ApplicationProvider.getApplicationContext()
    val login = MailServiceTestAccount(context)
    val service get() = login.service
    val component: ApplicationComponent = ComponentProvider.getApplicationComponent()
    val preferences get() = component.preferences

    private val adapter = AuthenticationModule.authenticationComponent.provideModuleAdapter()
    val account: Account = AuthenticationModule.authenticationComponent.provideSystemAccountManager()
        .setSystemAccountData(login.address, "refresh_token", "refresh-token")
        .let { adapter.createNewAccount(AccountBuilder(login.accountId.uuid, login.address).apply { brand = AccountBrand.GMXNET; canUseContactSync = true }.build()) as Account }
        .also { account ->
            account.save(preferences, true)
            preferences.addNewAccount(account)
            preferences.setLastUsedAccountId(account.id)
        }
    val accountId: AccountId = account.toAccountId()

    private val connectivity = context.getSystemService(ConnectivityManager::class.java)

    init {
        // The device's animations off, as on a test device: an endless one (the drawer's folder refresh spin) would
        // keep Robolectric's looper, which moves its clock a frame at a time, from ever going idle.
        Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // Compose's main-thread dispatcher (AndroidUiDispatcher.Main) is one per JVM. Robolectric empties the main looper
        // after each test, dropping the dispatch and the frame that dispatcher had posted; it still counts them as posted
        // and would post none again, so a class's later tests would see no screen recompose. Marked as not posted here.
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        synchronized(field("lock").get(ui)) { listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach { field(it).setBoolean(ui, false) } }
        val provider = AuthenticationModule.authenticationComponent.provideNetworkCommunicatorProvider()
        @Suppress("UNCHECKED_CAST")
        (NetworkCommunicatorProvider::class.java.getDeclaredField("accountToNetworkCommunicator")
            .apply { isAccessible = true }.get(provider) as MutableMap<AccountId, NetworkCommunicator>)[accountId] = login.networkCommunicator
        if (afterLoginSteps) runBlocking(Dispatchers.IO) { adapter.doAfterLoginSteps(account) }
    }

    /**
     * The account's network communicator as the program's NetworkCommunicatorProvider builds it, with the program's own
     * listeners (the service document handed to its MobileContextListener, a refused login to its LogoutEventManager),
     * in place of the one with the test account's provider's listeners.
     */
    fun withProgramListeners() {
        MailServiceTestAccount.signIn(context, AuthenticationModule.authenticationComponent.provideNetworkCommunicatorProvider(), accountId,
            login.androidAccount, "gmxde", service.baseUrl, login.signIn.tokenUrl, listOf("context", MailServiceStandIn.MAIL_SCOPE))
    }

    /** The folder tree fetched from the service, as the after-login steps fetch it. */
    fun refreshFolders() = runBlocking(Dispatchers.IO) { MailSyncModule.getMailSyncComponent().mailFolderTreeRefresher.refreshFolders(account.uuid) }

    fun folder(type: FolderType.ImapFolder): MailFolder = runBlocking(Dispatchers.IO) { component.folderRepository.getMailFolder(account.uuid, type)!! }

    /** A mail as the mail list shows it. */
    data class Listed(val item: Any, val id: Long, val subject: String?, val from: String?, val isUnread: Boolean, val isStarred: Boolean)

    /**
     * The mail list's view model as the mail list screen makes it (its factory, in an activity), showing the account's
     * inbox as the mail tab (MainFragment) opens it.
     */
    fun openMailList(): MailListFragmentViewModel {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val inbox = Folder.ImapFolder(folder(FolderType.ImapFolder.Inbox).id)
        // the host selects the account and its inbox as the mail tab opens
        runBlocking { component.mailListModuleAdapter.provideSelectedStateRepository().updateSelectedAccountAndFolder(account.id, inbox) }
        val args = android.os.Bundle().apply {
            putLong("MailListFragment.AccountId", account.id)
            putParcelable("MailListFragment.Folder", inbox)
        }
        return ViewModelProvider(activity, MailListFragmentViewModelFactory(activity, args))[MailListFragmentViewModel::class.java]
            .also { it.mailsUpdateLiveData.observe(activity) {} }
    }

    /** The screen's pull to refresh. */
    fun pullToRefresh(list: MailListFragmentViewModel) = runBlocking { list.onPullToRefresh() }

    /** The mails the list holds. */
    fun listed(list: MailListFragmentViewModel): List<Listed> = list.mailsUpdateLiveData.value?.newListItems.orEmpty().mapNotNull {
        when (val item = it as Any) {
            is MailListMailItem -> Listed(item, item.id, item.subject, item.from, item.isUnread, item.isStarred)
            is com.meltarix.portal.ui.maillist.data.MailListMailItem -> Listed(item, item.id, item.subject, item.from, item.isUnread, item.isStarred)
            else -> null
        }
    }

    /**
     * The device's network as the platform reports it: Wi-Fi with internet, or none; the registered network callbacks
     * (WorkManager's constraint tracker among them) hear of the change.
     */
    fun online(on: Boolean) {
        @Suppress("DEPRECATION")
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            if (on) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, if (on) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED))
        // the active network is now the Wi-Fi one (Robolectric keeps one network a type, each with its own capabilities)
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (on) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { callback ->
            if (on) {
                callback.onAvailable(network)
                callback.onCapabilitiesChanged(network, capabilities)
            } else {
                callback.onLost(network)
            }
        }
    }

    /** Opens the compose screen for [intent], which must resolve to it as Android resolves it (explicitly or by the manifest's filters). */
    fun open(intent: Intent): ActivityController<MailComposeActivity> {
        val targets = context.packageManager.queryIntentActivities(intent, 0).map { it.activityInfo.name }
        check(MailComposeActivity::class.java.name in targets) { "$intent resolves to $targets" }
        return Robolectric.buildActivity(MailComposeActivity::class.java, intent.setClass(context, MailComposeActivity::class.java)).setup()
    }

    /** The intent that [start] starts from a screen of the program (as the mail list or the mail view start compose). */
    fun started(start: (Activity) -> Unit): Intent {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(from)
        return shadowOf(from).nextStartedActivity
    }

    /**
     * Polls [condition] until it holds, for at most 60 s of wall time, idling the main looper in between; where
     * [clockMoves], the looper's clock moves along with the wall clock (delayed work such as WorkManager's comes due).
     */
    fun waitFor(what: String, clockMoves: Boolean = false, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            if (clockMoves) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) else ShadowLooper.idleMainLooper()
            Thread.sleep(if (clockMoves) 50 else 20)
        }
    }

    /** As [waitFor], for a value: polls [value] until it gives one, and returns it. */
    fun <T : Any> waitForValue(what: String, clockMoves: Boolean = false, value: () -> T?): T {
        var found: T? = null
        waitFor(what, clockMoves) { value()?.also { found = it } != null }
        return found!!
    }

    override fun close() {
        login.close()
        resetGraph()
    }

    companion object {
        /**
         * Drops the application component that ComponentProvider keeps in a static field: Robolectric gives each test a
         * new Application, whose onCreate would otherwise reuse the graph (and context) of the test before; so is the
         * account storage (Storage's static instance, the accounts of the test before) and the teaser stores
         * (PclDatabaseProvider's, which would keep the teasers the test before has shown).
         */
        fun resetGraph() {
            ComponentProvider::class.java.getDeclaredField("applicationComponent").apply { isAccessible = true }.set(ComponentProvider, null)
            com.meltarix.portal.account.Storage::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            com.meltarix.android.pcl.persistance.PclDatabaseProvider.instance = null
        }

        /** The shown texts under [view]: its text views' and its Compose views' semantics texts. */
        fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> = into.also {
            if (view.visibility != View.VISIBLE) return into
            if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
            if (view is ViewRootForTest) texts(view.semanticsOwner.unmergedRootSemanticsNode, into)
            if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        }

        private fun texts(node: SemanticsNode, into: MutableList<String>) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { into += it.text }
            node.children.forEach { texts(it, into) }
        }

        /** [view] and every view under it. */
        fun views(view: View): Sequence<View> =
            sequenceOf(view) + if (view is ViewGroup) (0 until view.childCount).asSequence().flatMap { views(view.getChildAt(it)) } else emptySequence()

        /** The Compose views under [view], and those within them. */
        fun roots(view: View): List<ViewRootForTest> = views(view).filterIsInstance<ViewRootForTest>().toList()

        /** The launcher's or the cloud's tab, a sheet's item or a button, labelled or described [label] (the node that takes its tap). */
        fun tab(window: View, label: String): SemanticsNode? {
            fun find(node: SemanticsNode): SemanticsNode? =
                if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
                    label in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()) node
                else node.children.firstNotNullOfOrNull { find(it) }
            var node = roots(window).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            return node
        }

        /**
         * A loopback server on a port that the resources name (the brand's OTT login host): the app tests run two JVMs at
         * a time, so the other one's test may hold the port for a while.
         */
        fun loopbackServer(port: Int): HttpServer {
            val until = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(2)
            while (true) {
                try {
                    return HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
                } catch (busy: BindException) {
                    if (System.currentTimeMillis() > until) throw busy
                    Thread.sleep(200)
                }
            }
        }
    }
}
