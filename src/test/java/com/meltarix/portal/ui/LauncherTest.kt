package com.meltarix.portal.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.drawerlayout.widget.DrawerLayout
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.SignedInApp.Companion.texts
import com.meltarix.portal.android.mail.compose.MailComposeActivity
import com.meltarix.portal.android.mail.login.mainscreen.AuthenticationMainActivity
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.view.MailListFragment
import com.meltarix.portal.ui.main.MainFragment
import com.meltarix.portal.ui.search.SearchMailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The program starts as Android starts it: the manifest's Application, then its MAIN/LAUNCHER activity: the login entry
 * without an account, the mail tab with the stand-in's mails with one (SignedInApp). From there, as a user taps: the
 * drawer's folders, the app bar's search, the compose button and the mail list's undo snackbar.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    /**
     * Runs after every test, including the one that uses no SignedInApp, so each test ends with
     * SignedInApp.resetGraph.
     */
    @After
    fun resetGraph() = SignedInApp.resetGraph()

    @Test
    fun launcherWithoutAnAccountOpensTheLoginEntry() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is GmxMailApplication)
        // The launch intent comes from the manifest's MAIN/LAUNCHER entry, so this checks the
        // manifest itself and not just the class.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(HostActivity::class.java.name, launch.component!!.className)

        // setup() takes the activity through create, start and resume, as a real launch would.
        val host = Robolectric.buildActivity(HostActivity::class.java, launch).setup().get()

        // Without an account the host finishes itself, and the only sign of where it went is the
        // intent it started.
        assertTrue(host.isFinishing)
        assertEquals(AuthenticationMainActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun launcherWithAnAccountShowsTheMailTab() = SignedInApp().use { signedIn ->
        val host = launch(signedIn)
        assertFalse(host.isFinishing)
        assertTrue(host.currentMainFragment is MainFragment)
        signedIn.waitFor("the inbox's name in the app bar") { host.getString(R.string.special_mailbox_name_inbox) in texts(host.window.decorView) }
    }

    @Test
    fun drawerListsTheFoldersAndSelectsTheChosenOne() = SignedInApp().use { signedIn ->
        signedIn.service.addFolder("PROJECTS", "Projects")
        signedIn.service.addMail("PROJECTS", "Dora <dora@example.org>", "Plan for Q3", "<p>Milestones</p>")
        signedIn.refreshFolders()
        val host = launch(signedIn)
        val selected = signedIn.component.mailListModuleAdapter.provideSelectedStateRepository().selectedFolderFlow
        // Read before the drawer is used, so the final wait can tell that the selection changed
        // away from the inbox.
        val inbox = selected.value

        // This string is matched as the content description of the app bar's drawer button, which
        // click() accepts as well as visible text.
        click(host, host.getString(R.string.navigation_drawer_open))
        // the drawer slides a step with each frame the screen draws
        val drawer = host.findViewById<DrawerLayout>(R.id.drawer_layout)
        signedIn.waitFor("the drawer open", clockMoves = true) { drawer.computeScroll(); host.isDrawerOpened() }
        signedIn.waitFor("the account's folders in the drawer", clockMoves = true) { "Projects" in texts(host.window.decorView) }
        click(host, "Projects")
        signedIn.waitFor("the drawer closed on the chosen folder, its mail listed", clockMoves = true) {
            drawer.computeScroll()
            !host.isDrawerOpened() && selected.value != inbox && "Plan for Q3" in texts(host.window.decorView)
        }
    }

    @Test
    fun aMailSwipedOffTheInboxComesBackByTheSnackbarsUndo() = SignedInApp().use { signedIn ->
        val host = launch(signedIn)
        // single() fails unless the main fragment holds exactly one mail list child fragment.
        val list = (host.currentMainFragment as MainFragment).childFragmentManager.fragments.filterIsInstance<MailListFragment>().single().viewModel
        // the screen's swipe callback hands the swiped row to the list's view model
        list.mailListItemSwiped(signedIn.listed(list).single { it.subject == "Lunch on Friday?" }.item as MailListItem)
        // Quantity 1 and format argument 1 give the snackbar's text for one deleted mail.
        val deleted = host.resources.getQuantityString(R.plurals.mail_list_swipe_deleted, 1, 1)
        signedIn.waitFor("the mail gone and the undo snackbar shown", clockMoves = true) {
            texts(host.window.decorView).let { deleted in it && "Lunch on Friday?" !in it }
        }
        // The snackbar's restore action is found by its label, like any other tap here.
        click(host, host.getString(R.string.mail_list_swipe_restore))
        signedIn.waitFor("the mail back in the list", clockMoves = true) { "Lunch on Friday?" in texts(host.window.decorView) }
    }

    @Test
    fun appBarSearchOpensTheSearchScreenForTheAccount() = SignedInApp().use { signedIn ->
        val host = launch(signedIn)
        click(host, "Search")
        val search = shadowOf(host).nextStartedActivity
        assertEquals(SearchMailActivity::class.java.name, search.component!!.className)
        // The -1 default makes a missing account extra fail the comparison instead of passing
        // silently.
        assertEquals(signedIn.account.id, search.getLongExtra(SearchMailActivity.ACCOUNT_KEY, -1))
    }

    @Test
    fun composeButtonOpensTheComposeScreenForTheAccount() = SignedInApp().use { signedIn ->
        val host = launch(signedIn)
        click(host, host.getString(R.string.compose_new_email))
        val compose = shadowOf(host).nextStartedActivity
        assertEquals(MailComposeActivity::class.java.name, compose.component!!.className)
        // The compose screen's account extra is read under its literal key.
        assertEquals(signedIn.account.id, compose.getLongExtra("account_id_key", -1))
    }

    /** The launcher with the account, showing the stand-in's inbox mail. */
    private fun launch(signedIn: SignedInApp): HostActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Added before the activity is built, so the first sync lists it; the swipe test relies on
        // this exact subject.
        signedIn.service.addMail("INBOX", "Carl <carl@example.org>", "Lunch on Friday?", "<p>Noon?</p>")
        val host = Robolectric.buildActivity(HostActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        signedIn.waitFor("the stand-in's mail in the list") { "Lunch on Friday?" in texts(host.window.decorView) }
        return host
    }

    /** A tap on what shows [label] (its text or its icon's description): the click of it or of its clickable parent. */
    private fun click(host: HostActivity, label: String) {
        // first() throws if no node shows the label; Text holds a list of strings and the label
        // must equal one of them whole.
        val node = nodes(host.window.decorView).first { node ->
            label in node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } ||
                label in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        // The unmerged tree is searched, so a text node is often a child of the clickable one; the
        // walk up stops at the first ancestor with OnClick, and its action is invoked directly.
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
    }

    private fun nodes(view: View): Sequence<SemanticsNode> = when {
        // An invisible view hides its whole subtree, so nothing behind a hidden view can be
        // clicked.
        view.visibility != View.VISIBLE -> emptySequence()
        // Each sequence element is the list of children of the previous level; ifEmpty { null }
        // ends the sequence once a level has no children, and flatten gives a breadth-first order.
        view is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { level ->
            level.flatMap { it.children }.ifEmpty { null }
        }.flatten()
        // Other view groups are searched child by child, in order; any other view contributes no
        // nodes.
        view is ViewGroup -> (0 until view.childCount).asSequence().flatMap { nodes(view.getChildAt(it)) }
        else -> emptySequence()
    }
}
