// The start command's runner (build/start.sh): under Robolectric, the Application of the manifest starts, then the
// launcher Activity, or the screen named by -Dscreen=<activity class>; it prints the texts on screen and writes a PNG.
// With -DsignedIn=true an account stands as a finished login leaves it (src/test/.../SignedInApp.kt: the program's
// account, served by the mail service stand-in holding a few mails, SignInServer for its tokens), so the launcher
// opens the mail tab.
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.SignedInApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

@Config(application = com.meltarix.portal.GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("Application: ${app.javaClass.name}")
        val screen = System.getProperty("screen").orEmpty()
        val account = if (System.getProperty("signedIn") != "true") null else SignedInApp().apply {
            service.addMail("INBOX", "Carl Berger <carl@example.org>", "Lunch on Friday?", "<p>Noon at the corner place?</p>")
            service.addMail("INBOX", "Dora Stein <dora@example.org>", "Photos from the trip", "<p>Here they are.</p>")
            service.addMail("INBOX", "News <news@example.org>", "Your weekly digest", "<p>This week...</p>")
            println("Signed in: ${login.address}")
        }
        val intent = if (screen.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest names no launcher activity; name a screen: build/start.sh <activity class>")
        } else {
            Intent().setClassName(app, screen)
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        ShadowLooper.idleMainLooper()
        // the mail list loads on background threads: wait (bounded) until the stand-in's mails are on screen
        val end = System.currentTimeMillis() + 30_000
        while (account != null && account.service.mails.values.none { texts(activity.window.decorView).contains(it.subject) } &&
            System.currentTimeMillis() < end) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        // A screen that hands over at once (the launcher without an account opens the login) names the next one.
        if (activity.isFinishing) println("Started: ${Shadows.shadowOf(activity).nextStartedActivity?.component?.className}")
        println("Screen: ${activity.javaClass.name}")
        val root = activity.window.decorView
        printTexts(root)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("png", "target/start.png"))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: ${png.absolutePath}")
        account?.close()
    }

    private fun texts(view: View): List<String> = mutableListOf<String>().also { collectTexts(view, it) }

    private fun printTexts(view: View) = texts(view).forEach { println("  $it") }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewRootForTest) collectTexts(view.semanticsOwner.unmergedRootSemanticsNode, texts)
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }

    private fun collectTexts(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach { collectTexts(it, texts) }
    }
}
