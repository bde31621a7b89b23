/*
 * Starts InAppPurchaseActivity with the intent from newInstance, carrying a raw JSON template.
 * Before that, the purchase library is initialised with real OkHttp and coroutine pieces and
 * null-returning proxies for the other dependencies. textsOnceShown idles the main looper and
 * reads all Compose semantics texts until a wanted text shows up or 60 seconds pass. With an empty
 * sku the card's headline and subline appear. With a real sku the headline appears without a "Buy"
 * button, the activity stays open and its result remains canceled.
 */
package com.meltarix.portal.android.inapppurchase.ui

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.inapppurchase.InAppPurchaseLibInitializer
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The purchase screen started by its intent shows the cards of the template it is given (no Play billing here). */
@RunWith(RobolectricTestRunner::class)
class InAppPurchaseActivityTest {

    /**
     * One card holding one offer whose sku is interpolated. For example,
     * template("mail_plus_monthly") yields "sku": "mail_plus_monthly", and template("") yields an
     * empty sku.
     */
    private fun template(sku: String) = """
        {"templateId": "multiLandingPage", "hasPremiumLookAndFeel": false,
         "debugInfo": {"brand": "gmx", "platform": "android", "templateVersion": "1", "targetingId": 0, "campaignId": 0, "campaignUrl": "", "language": "de"},
         "content": {"preselectedCard": 0, "tracking": {"campaign": "c", "variant": "v"},
          "cards": [{"badge": null, "icon": null, "illustration": null,
           "product": {"headline": "Mail Plus", "subline": "More storage", "bullets": [], "legalText": null, "remark": null},
           "offers": [{"sku": "$sku", "offerId": 0, "button": {"text": "Buy"}, "tracking": {"uivariant": "v"}, "promo": null}]}]}}
    """.trimIndent()

    @Test
    fun screenStartedByItsIntentShowsTheTemplatesProductCard() {
        // Waits until the headline shows, then also requires the subline in the same snapshot.
        val texts = startScreen(template("")).textsOnceShown("Mail Plus")
        assertTrue(texts.toString(), "Mail Plus" in texts && "More storage" in texts)
    }

    /**
     * An offer is listed only with the Play details of its product (price, period); Play billing is absent here, so the
     * paid card comes without its "Buy" button: no purchase can be started and the screen sets no paid result.
     */
    @Test
    fun paidOfferWithoutPlayBillingHasNoBuyButtonAndIsNotCountedAsPaid() {
        val activity = startScreen(template("mail_plus_monthly"))
        // "Buy" is expected never to appear, so this wait runs the full 60 seconds before
        // returning the last texts.
        val texts = activity.textsOnceShown("Buy")
        assertTrue(texts.toString(), "Mail Plus" in texts && "Buy" !in texts)
        assertFalse(activity.isFinishing)
        // RESULT_CANCELED is the activity's result code when no other result has been set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    private fun startScreen(template: String): InAppPurchaseActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val io = CoroutineScope(Dispatchers.IO)
        // Called on every startScreen, so each test initialises the library again before
        // launching.
        InAppPurchaseLibInitializer.init(
            context,
            InAppPurchaseLibInitializer.Dependencies(
                okhttpClient = OkHttpClient(),
                ioDispatcher = Dispatchers.IO,
                mainDispatcher = Dispatchers.Main,
                ioScope = io,
                premiumTrackerAdapter = proxy(),
                mediaCode = "",
                quotaRefresher = proxy(),
                remoteConfigsRepository = proxy(),
            ),
            emptyMap(),
            proxy(),
            false,
        )
        val request = IapLaunchRequest.RawJson(template, "acc-1", "user@example.com", "ep", "obf-1")
        // newInstance builds the intent for the request, and setup() drives the activity through
        // create, start and resume.
        return Robolectric.buildActivity(InAppPurchaseActivity::class.java, InAppPurchaseActivity.newInstance(context, request))
            .setup().get()
    }

    /** Idles the main looper until [text] is on screen (or gives up), and returns the texts on screen. */
    private fun InAppPurchaseActivity.textsOnceShown(text: String): List<String> {
        var texts = emptyList<String>()
        // Wall-clock deadline of 60 seconds; past it, the loop returns whatever texts it last
        // read.
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The !! throws NullPointerException if no Compose view root is present yet.
            texts = window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.texts()
            if (text in texts) break
            Thread.sleep(20)
        }
        return texts
    }

    /**
     * Depth-first search returning this view if it is the Compose root, otherwise the first one
     * found among the children, or null.
     */
    private fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }

    /**
     * Pre-order flattening: this node's texts come first, then each child's subtree in order.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    /**
     * A dynamic proxy implementing T whose handler returns null for every call.
     * java.lang.reflect.Proxy works only for interfaces, and a proxied method with a primitive
     * return type throws NullPointerException when its null is unboxed.
     */
    private inline fun <reified T> proxy(): T =
        T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null })
}
