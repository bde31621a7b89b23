/*
 * Creates a share for a root file directly through the account's restFsClient and builds its
 * public URL with ShareUrlConstructor. It then starts ExternalShareActivity with an ACTION_VIEW
 * intent for that URL. The test passes once the own-share title appears and the full link is among
 * the window's texts, and the toolbar's navigation icon has a width above zero.
 */
package com.meltarix.portal.android.onlinestorage.shares.link

import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.network.SessionController
import com.meltarix.portal.android.onlinestorage.shares.ShareUrlConstructor
import com.meltarix.portal.android.onlinestorage.shares.rootFile
import com.meltarix.portal.android.onlinestorage.shares.selectedAccountWithUserinfo
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.texts
import com.meltarix.portal.android.onlinestorage.transfer.waitUntil
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A share link opened from outside the app: the external share screen, started by the link's intent, sees that the
 * link's owner is the signed-in account and shows that the share is one's own, with the link to open in the browser,
 * under its close button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class ExternalShareActivityTest {
    private val app = ApplicationProvider.getApplicationContext<CloudTestApp>()
    private lateinit var host: CloudTransferTestHost

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
    }

    @After
    fun tearDown() {
        host.close()
    }

    @Test
    fun showsAnOwnShareLinkAsOwnShare() {
        val sharingBase = host.sharingBase
        File(host.restFs.root, "notes.txt").writeText("hello")
        val account = selectedAccountWithUserinfo()
        val file = account.rootFile("notes.txt")
        // The share is made from the listed resource's id, its parent's id and its name; only the
        // returned shareId is used below.
        val share = account.restFsClient.performCreateShare(file.resourceId, file.parentResourceId, file.name)
        val accounts = ComponentProvider.getApplicationComponent().onlineStorageAccountManager
        // Both the SessionController and the URL builder use the component's account manager, the
        // same one that selected the account.
        val link = ShareUrlConstructor(SessionController(accounts), accounts).constructShareUrl(share.shareId)
        // Checked before starting the screen, so a failure here points at URL building and not at
        // the screen.
        assertTrue(link, link.startsWith(sharingBase))

        // setClass sends the link straight to this activity instead of resolving it against every
        // ACTION_VIEW handler.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, ExternalShareActivity::class.java)
        Robolectric.buildActivity(ExternalShareActivity::class.java, intent).setup().use { controller ->
            val root = controller.get().window.decorView
            val ownShareTitle = app.getString(R.string.cloud_external_share_yours_title)
            // The title comes from the app's strings and is polled for, since the screen decides
            // ownership after it starts.
            assertTrue(root.texts().toString(), waitUntil { ownShareTitle in root.texts() })
            // The link must appear as one exact text, not just as its prefix.
            assertTrue(root.texts().toString(), link in root.texts())
            // the close button shows its icon (not a colour filling the button)
            assertTrue(controller.get().findViewById<Toolbar>(R.id.toolbar).navigationIcon!!.intrinsicWidth > 0)
        }
    }
}
