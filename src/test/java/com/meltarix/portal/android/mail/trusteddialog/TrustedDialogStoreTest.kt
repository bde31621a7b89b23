/*
 * Checks the trusted-dialog store on an in-memory Room database that allows main-thread queries,
 * so the DAO can be called straight from the test. download feeds a config document through the
 * handler and its config block into the DAO, and the repository builds a mail's
 * TrustedConfiguration from the stored rows and the mail's own seal and logo. The second test
 * shows that inserting the same id twice keeps one row holding the later values.
 */
package com.meltarix.portal.android.mail.trusteddialog

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.mail.trusteddialog.cocosconfig.TrustedDialogConfig
import com.meltarix.portal.android.mail.trusteddialog.cocosconfig.TrustedDialogConfigBlock
import com.meltarix.portal.android.mail.trusteddialog.cocosconfig.TrustedDialogConfigDocument
import com.meltarix.portal.android.mail.trusteddialog.cocosconfig.TrustedDialogConfigHandler
import com.meltarix.portal.android.mail.trusteddialog.cocosconfig.TrustedDialogConfigMap
import com.meltarix.portal.android.mail.trusteddialog.database.TrustedDialogDatabase
import com.meltarix.portal.android.mail.trusteddialog.database.entities.TrustedDialogEntity
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The trusted-dialog store keeps the downloaded per-sender settings, replacing the previous download, and answers a mail's configuration from them. */
@RunWith(RobolectricTestRunner::class)
class TrustedDialogStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A new in-memory database is built for each test instance, so tests start from empty tables.
     */
    private val dao = Room.inMemoryDatabaseBuilder(context, TrustedDialogDatabase::class.java)
        .allowMainThreadQueries().build().trustedDialogDao()
    private val handler = TrustedDialogConfigHandler(TrustedDialogConfigBlock(dao))
    /**
     * The request executor gets a fixed stub adapter pointing at a loopback endpoint.
     */
    private val repo = TrustedDialogRepo(handler, dao, TrustedDialogCocosRequestExecutor(context, object : TrustedDialogModuleAdapter {
        override fun getEndpointUrl() = "http://127.0.0.1/"
        override fun getDeviceClass() = "phone"
        override fun getTrustedDialogCocosBundleId() = ""
        override fun getOkHttpClient() = OkHttpClient()
        override fun getCocosBucket() = 0f
    }, OkHttpClient()))

    /**
     * Wraps the pairs into a config document as a download would deliver it and persists it
     * through the handler.
     */
    private fun download(vararg configs: Pair<String, TrustedDialogConfig>) =
        handler.persistCocosConfig(TrustedDialogConfigDocument(TrustedDialogConfigMap(mapOf(*configs))))

    /**
     * Every mail shares the same check id, seal and logo URL; only the logo id varies.
     */
    private fun mail(logoId: String?) = object : TrustedMail {
        override val trustedCheckId = "check"
        override val sealUri = "https://seal"
        override val trustedLogoId = logoId
        override val trustedLogo = "https://logo"
    }

    @Test
    fun downloadedSettingsDecideTheMailConfiguration() {
        download("bank" to TrustedDialogConfig(true, null, "https://avatar"), "shop" to TrustedDialogConfig(false, true, null))
        // "bank" (true, null, avatar) yields (true, false, true, seal, avatar, null): the first
        // flag and the avatar carry over, the null second setting ends up false and the mail's
        // logo is not used.
        assertEquals(TrustedConfiguration(true, false, true, "https://seal", "https://avatar", null), repo.createTrustedConfiguration(mail("bank")))
        // "shop" (false, true, null) yields the mail's own logo in the last field and no avatar.
        assertEquals(TrustedConfiguration(false, true, true, "https://seal", null, "https://logo"), repo.createTrustedConfiguration(mail("shop")))
        // A mail with no logo id gets every setting false except the third, plus the seal only.
        assertEquals(TrustedConfiguration(false, false, true, "https://seal", null, null), repo.createTrustedConfiguration(mail(null)))

        // A later download that lists only "shop".
        download("shop" to TrustedDialogConfig(true, true, null))
        // "bank" is gone: a download replaces all stored rows rather than merging into them.
        assertNull(dao.findConfigForId("bank"))
        assertEquals(listOf(TrustedDialogEntity("shop", true, true, null)), dao.getAll())
    }

    @Test
    fun insertingAStoredIdAgainReplacesItsRow() {
        dao.insertAll(listOf(TrustedDialogEntity("bank", true, false, null)))
        dao.insertAll(listOf(TrustedDialogEntity("bank", false, true, "https://avatar")))
        // The second insert of "bank" replaced the first, so one row remains with the later
        // values.
        assertEquals(listOf(TrustedDialogEntity("bank", false, true, "https://avatar")), dao.getAll())
    }
}
