/*
 * Shows one album's detail screen in Compose, choosing the album by an ID passed as an intent
 * extra that getIntent adds. onCreate injects the factory before the lazily built view model can
 * be read, then draws edge to edge under transparent bars. A returning info-screen result is
 * forwarded to the view model.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import com.meltarix.portal.android.onlinestorage.activity.BaseActivity
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class AlbumDetailActivity : BaseActivity() {

    /**
     * Filled by the inject call in onCreate; reading it earlier throws because it is lateinit.
     */
    @Inject
    internal lateinit var factory: AlbumDetailViewModelFactory

    /**
     * Read on first use only; throws IllegalStateException with this message if the extra is
     * absent.
     */
    private val albumId: String by lazy(LazyThreadSafetyMode.NONE) {
        checkNotNull(intent.getStringExtra(EXTRA_ALBUM_RESOURCE_ID)) { "Missing album resource ID" }
    }

    /**
     * The factory runs only when no instance is stored yet, so configuration changes reuse the
     * existing view model.
     */
    private val viewModel: AlbumDetailViewModel by viewModels {
        factory.create(albumId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentProvider.getApplicationComponent().inject(this)

        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Transparent system bars
        @Suppress("DEPRECATION")
        window.statusBarColor = Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.navigationBarColor = Color.TRANSPARENT
        val cutoutMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        } else {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // Writing attributes back makes the window apply the new mode; the check skips redundant
        // updates.
        if (window.attributes.layoutInDisplayCutoutMode != cutoutMode) {
            window.attributes.layoutInDisplayCutoutMode = cutoutMode
            window.attributes = window.attributes
        }
        // These contrast flags exist only from API 29, and clearing them keeps the system from
        // tinting the transparent bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }
        setContent {
            AlbumDetailScreen(
                viewModel = viewModel,
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code counts, including cancel; only the request code identifies the info
        // screen.
        if (requestCode == INFO_REQUEST_CODE) {
            viewModel.onInfoScreenClosed()
        }
    }

    companion object {
        const val EXTRA_ALBUM_RESOURCE_ID = "extra-album-resource-id"
        const val INFO_REQUEST_CODE = 9658

        @JvmStatic
        fun getIntent(context: Context, albumResourceId: String): Intent {
            return Intent(context, AlbumDetailActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(EXTRA_ALBUM_RESOURCE_ID, albumResourceId)
            }
        }
    }
}
