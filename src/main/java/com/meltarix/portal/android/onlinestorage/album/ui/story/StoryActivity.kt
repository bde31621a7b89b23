/*
 * Shows the story slideshow for one album. onCreate first injects dependencies, then reads the
 * album id lazily from the launching intent and passes it to the factory that builds the
 * StoryViewModel. It then makes the window draw edge to edge behind transparent system bars and
 * display cutouts, and sets StoryScreen as the Compose content. Close events from the screen
 * finish the activity, with a long toast shown first when the contents could not be loaded.
 * Callers should build the launch intent with getIntent so the extra key matches.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.story

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import javax.inject.Inject

class StoryActivity : ComponentActivity() {

    @Inject
    internal lateinit var factory: StoryViewModelFactory

    /**
     * A missing extra becomes an empty string rather than null. NONE mode skips locking, and the
     * intent is read at most once.
     */
    private val albumId: String by lazy(mode = LazyThreadSafetyMode.NONE) {
        intent.getStringExtra(EXTRA_ALBUM_ID).orEmpty()
    }

    /**
     * The producer runs on the first access of viewModel, inside setContent, by which time
     * injection has set factory.
     */
    private val viewModel: StoryViewModel by viewModels {
        factory.create(albumId = albumId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so factory is already set when anything restored
        // during onCreate needs it.
        ComponentProvider.getApplicationComponent().inject(this)
        super.onCreate(savedInstanceState)

        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
        )

        window.let { currentWindow ->
            WindowCompat.setDecorFitsSystemWindows(currentWindow, false)

            currentWindow.statusBarColor = Color.TRANSPARENT
            currentWindow.navigationBarColor = Color.TRANSPARENT

            // ALWAYS lets content extend into cutouts on every edge from R onward; older versions
            // fall back to SHORT_EDGES.
            val cutoutMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            } else {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }

            // Assigning attributes back to the window is what applies the changed layout params;
            // the check skips that when the mode already matches.
            if (currentWindow.attributes.layoutInDisplayCutoutMode != cutoutMode) {
                currentWindow.attributes.layoutInDisplayCutoutMode = cutoutMode
                currentWindow.attributes = currentWindow.attributes
            }

            // These flags exist from Q on; clearing them stops the system from drawing a contrast
            // scrim behind the transparent bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                currentWindow.isStatusBarContrastEnforced = false
                currentWindow.isNavigationBarContrastEnforced = false
            }
        }

        setContent {
            StoryScreen(
                viewModel = viewModel,
                onClose = { finish() },
                onCloseWithError = {
                    Toast.makeText(
                        this,
                        R.string.cloud_album_story_contents_not_loaded,
                        Toast.LENGTH_LONG,
                    ).show()
                    finish()
                },
            )
        }
    }

    companion object {
        private const val EXTRA_ALBUM_ID = "extra-album-id"

        /**
         * Pairs the activity class with the album id under the same key that albumId reads.
         */
        fun getIntent(context: Context, albumId: String): Intent =
            Intent(context, StoryActivity::class.java).apply {
                putExtra(EXTRA_ALBUM_ID, albumId)
            }
    }
}
