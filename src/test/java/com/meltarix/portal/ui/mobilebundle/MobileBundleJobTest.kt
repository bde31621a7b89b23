package com.meltarix.portal.ui.mobilebundle

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.mail.R
import com.meltarix.portal.modules.ModuleType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The mobile bundle tab as the modules give it to the launcher, selected for the signed-in GMX account: it asks the
 * entry point service of the account for its mobile bundle page; with no such entry point offered to the account the
 * tab shows its "content unavailable" notice (the page itself would be opened through the brand's shared login host,
 * a fixed outside address that is not called here).
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class MobileBundleJobTest {
    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun tabShowsContentUnavailableWithoutTheAccountsEntryPoint() {
        val app = ApplicationProvider.getApplicationContext<GmxMailApplication>()
        SignedInApp(afterLoginSteps = false).use {
            val tab = app.modulesManager.getEnabledModule(ModuleType.MOBILE_BUNDLE)!!.getMainFragment(null)
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab.getFragment()).commitNow()
            tab.getNavigation().onItemSelected()

            val unavailable = app.getString(R.string.mobile_bundle_error_content_unavailable_title)
            val end = System.currentTimeMillis() + 60_000
            fun shown() = composeRoot(host.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.let { texts(it) }.orEmpty()
            while (unavailable !in shown() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            assertTrue(shown().toString(), unavailable in shown())
        }
    }
}
