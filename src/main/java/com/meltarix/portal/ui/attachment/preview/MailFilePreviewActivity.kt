/*
 * Hosts the full-screen preview of a mail attachment. onCreate injects dependencies and sets up
 * the window to draw behind transparent system bars and into display cutouts. It then reads
 * MailLaunchParams from the intent and hands them to MailFilePreviewViewModel before setting the
 * Compose content, or shows an empty preview when no params arrived. The companion builds launch
 * intents that address the attachment either by id or by inline content id. On recreation, the
 * attachment id saved from the view model state is used ahead of the intent's id.
 */
package com.meltarix.portal.ui.attachment.preview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.meltarix.portal.injection.ComponentProvider
import kotlinx.parcelize.Parcelize
import timber.log.Timber
import javax.inject.Inject

class MailFilePreviewActivity : AppCompatActivity() {

    /**
     * Parsed from the intent in onCreate; stays null when the launching intent carried no params.
     */
    private var mailLaunchParams: MailLaunchParams? = null

    /**
     * Built lazily by the injected factory on first access, so it must not be touched before the
     * inject call in onCreate sets the lateinit factory.
     */
    private val mailFilePreviewViewModel: MailFilePreviewViewModel by viewModels<MailFilePreviewViewModel>(
        factoryProducer = ::factoryMailFilePreview
    )

    @Inject
    lateinit var factoryMailFilePreview: MailFilePreviewViewModelFactory

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before anything reads the view model, because its factory producer reads
        // factoryMailFilePreview, which is only set here.
        ComponentProvider.getApplicationComponent().inject(this)

        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // Share cutout space by default. The display area can be used as if the cutout isn't there. This area is NOT
        // guaranteed to be free of cutouts. The window can draw in that space.
        val cutoutMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        } else {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        val windowParams = window.attributes
        // Writes the attributes back only when the mode differs, so an already matching window
        // gets no extra attribute update.
        if (windowParams.layoutInDisplayCutoutMode != cutoutMode) {
            windowParams.layoutInDisplayCutoutMode = cutoutMode
            window.attributes = windowParams
        }
        // Keep the transparent system bars free of the system contrast scrim
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }

        mailLaunchParams = extractLaunchParams(intent)

        // The saved id wins over the intent's. An intent from getIntentByCid carries attachmentId
        // 0, but if the user had moved to attachment 42 before recreation, 42 is passed on; with
        // neither present the id stays 0.
        var currentAttachmentId = mailLaunchParams?.attachmentId ?: 0
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CURRENT_ATTACHMENT_ID)) {
            currentAttachmentId = savedInstanceState.getLong(KEY_CURRENT_ATTACHMENT_ID)
        }

        // Both the inline id and the attachment id are forwarded; whichever one the launching
        // factory did not set arrives as its default, an empty string or 0.
        mailLaunchParams?.let {
            mailFilePreviewViewModel.initializeMail(
                it.mailId,
                it.accountId,
                it.inlineCid,
                currentAttachmentId
            )
        } ?: run {
            Timber.w("MailFilePreviewActivity was started without launch params")
            mailFilePreviewViewModel.showEmptyPreview()
        }

        setContent {
            MailFilePreviewScreen(
                model = mailFilePreviewViewModel,
                onBack = { onBackPressedDispatcher.onBackPressed() }
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Reads the id from the view model's current state; a null id writes nothing, so onCreate
        // then falls back to the intent's id.
        val currentAttachmentId = (mailFilePreviewViewModel.getState().value as MailFilePreviewScreen.State).currentAttachmentId
        currentAttachmentId?.let {
            outState.putLong(KEY_CURRENT_ATTACHMENT_ID, it)
        }
        super.onSaveInstanceState(outState)
    }

    @Suppress("DEPRECATION")
    @SuppressLint("NewApi")
    private fun extractLaunchParams(intent: Intent): MailLaunchParams? {
        // API 33 added the typed getParcelableExtra overload; older releases use the untyped one,
        // which is deprecated, hence the suppression. Both return null when the extra is absent.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                KEY_LAUNCH_PARAMS,
                MailLaunchParams::class.java
            )
        } else {
            intent.getParcelableExtra<MailLaunchParams>(KEY_LAUNCH_PARAMS)
        }
    }

    companion object {
        private const val KEY_LAUNCH_PARAMS = "mail_launch_params"
        private const val KEY_CURRENT_ATTACHMENT_ID = "mail_current_attachment_id"
        /**
         * Addresses the attachment by id, leaving inlineCid at its empty default.
         */
        fun getIntent(context: Context, mailId: Long, accountId: Long, attachmentIdKey: Long): Intent {
            return Intent(context, MailFilePreviewActivity::class.java).apply {
                putExtra(
                    KEY_LAUNCH_PARAMS,
                    MailLaunchParams(
                        mailId = mailId,
                        accountId = accountId,
                        attachmentId = attachmentIdKey
                    )
                )
            }
        }

        /**
         * Addresses an inline part by content id; a null id becomes an empty string, and
         * attachmentId stays 0.
         */
        fun getIntentByCid(context: Context, mailId: Long, accountId: Long, attachmentCidKey: String?): Intent {
            return Intent(context, MailFilePreviewActivity::class.java).apply {
                putExtra(
                    KEY_LAUNCH_PARAMS,
                    MailLaunchParams(
                        mailId = mailId,
                        accountId = accountId,
                        inlineCid = attachmentCidKey.orEmpty()
                    )
                )
            }
        }
    }

    /**
     * Travels as a single Parcelable extra under KEY_LAUNCH_PARAMS; the defaults fill whichever
     * address the caller did not supply.
     */
    @Parcelize
    data class MailLaunchParams(
        val mailId: Long,
        val accountId: Long,
        val attachmentId: Long = 0,
        val inlineCid: String = ""
    ) : Parcelable
}
