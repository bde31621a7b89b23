/*
 * Hosts a SmartDriveDialogFragment in one of two modes: picking a file (select) or picking a
 * destination folder for an already known file (insert). onCreate reads the credentials from the
 * intent and adds the fragment once. The fragment then calls back through fileSelected or
 * containerSelected. Select mode returns the picked file's details at once. Insert mode uploads
 * the file from its URI on an IO thread and returns either the folder type or an error code. Back
 * presses first try to move the fragment up one level.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.resourcebrowser

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat
import com.meltarix.portal.android.onlinestorage.module.cloudcore.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.Injection
import com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.SlimRestFSClientImpl
import com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.SmartDriveCredentials
import com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.SmartDriveProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.toSlimErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContainerHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class SmartDriveActivity : AppCompatActivity(), SmartDriveDialogFragment.FileSelectActivityInterface {

    /**
     * These modes and keys are shared with the caller that builds the launching intent and reads
     * the returned extras.
     */
    companion object {
        const val MODE_SELECT = 666
        const val MODE_INSERT = 777
        const val KEY_MODE = "key_mode"
        const val KEY_ACCOUNT_ID = "key_account_id"
        const val KEY_ANDROID_ACCOUNT = "key_android_account"
        const val KEY_CONTEXT_ENDPOINT = "key_context_endpoint"
        const val KEY_UPLOADED_FILE_URI = "key_uploaded_file_uri"
        const val KEY_UPLOADED_FILE_NAME = "key_uploaded_file_name"
        const val KEY_UPLOADED_FILE_ID = "key_uploaded_file_id"
        const val KEY_FOLDER_TYPE = "key_folder_type"
        const val KEY_RESULT_RESOURCE_KEY = "key_result_resource_key"
        const val KEY_RESULT_NAME = "key_result_name"
        const val KEY_RESULT_THUMBNAIL_URL = "key_result_thumbnail_url"
        const val KEY_RESULT_FILE_SIZE = "key_result_file_size"
        const val KEY_RESULT_ERROR = "key_result_error"
        const val FOLDER_TYPE_CUSTOM = "customfolder"
        const val FOLDER_TYPE_ROOT = "rootfolder"
    }

    /**
     * 0 matches neither mode, so a missing KEY_MODE makes the first onCreate throw
     * IllegalArgumentException.
     */
    private var mode = 0
    private lateinit var credentials: SmartDriveCredentials
    /**
     * Only initialised in insert mode. containerSelected reads it, so reaching that path in select
     * mode throws UninitializedPropertyAccessException.
     */
    private lateinit var uploadedFile: UploadedInternalFile
    private val smartDriveProvider: SmartDriveProvider = Injection.smartDriveProvider
    /**
     * Kept so a running upload can be cancelled when a new one starts or when the activity is
     * destroyed.
     */
    private var uploadDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        // Draw behind transparent system bars and display cutouts
        val window: Window = this.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // API 30 and above allow content in cutouts on every edge; older versions only allow short
        // edges.
        val cutoutMode = if (Build.VERSION.SDK_INT >= 30) {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        } else {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // Reassigning window.attributes is what applies the changed cutout mode, so it is only
        // done when the value differs.
        if (window.attributes.layoutInDisplayCutoutMode != cutoutMode) {
            window.attributes.layoutInDisplayCutoutMode = cutoutMode
            window.attributes = window.attributes
        }
        // Without this, the system may draw a contrast scrim behind the transparent bars on API 29
        // and above.
        if (Build.VERSION.SDK_INT >= 29) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }

        setContentView(R.layout.cloud_fragment_container)
        val root = findViewById<View>(R.id.root)
        if (root != null) {
            // Makes inset dispatch to the children behave the same on older API levels as on newer
            // ones.
            ViewGroupCompat.installCompatInsetsDispatch(root)
        }
        handleBackPress()

        mode = intent.getIntExtra(KEY_MODE, 0)
        // The account id, Android account and endpoint are required; if any extra is missing, the
        // !! throws NullPointerException.
        val accountId = intent.getStringExtra(KEY_ACCOUNT_ID)!!
        val androidAccount = intent.getParcelableExtra<Account>(KEY_ANDROID_ACCOUNT)!!
        val contextEndpoint = intent.getStringExtra(KEY_CONTEXT_ENDPOINT)!!
        credentials = SmartDriveCredentials(accountId, androidAccount, contextEndpoint)

        if (MODE_INSERT == mode) {
            val fileName = intent.getStringExtra(KEY_UPLOADED_FILE_NAME)!!
            // Falls back to -1 when the extra is absent.
            val fileId = intent.getLongExtra(KEY_UPLOADED_FILE_ID, -1)
            uploadedFile = UploadedInternalFile(fileName, fileId)
        }

        // After recreation, the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = when (mode) {
                MODE_SELECT -> SmartDriveDialogFragment.newSelectInstance(credentials)
                MODE_INSERT -> SmartDriveDialogFragment.newInsertInstance(credentials, uploadedFile)
                else -> throw IllegalArgumentException("This mode is not supported: $mode")
            }

            // The tag is how the back handler finds this fragment again.
            supportFragmentManager.beginTransaction().replace(R.id.root, fragment, "FileInsertOrSelectFragment").commit()
        }
    }

    override fun onDestroy() {
        uploadDisposable?.dispose()
        uploadDisposable = null
        super.onDestroy()
    }

    private fun handleBackPress() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The cast assumes the tagged fragment is present. If goLevelUp returns false, the
                // back press closes the activity instead.
                val fragment = supportFragmentManager
                    .findFragmentByTag("FileInsertOrSelectFragment") as SmartDriveDialogFragment
                if (!fragment.goLevelUp()) {
                    finish()
                }
            }
        })
    }

    override fun fileSelected(resourceKey: String, name: String, thumbnailUrl: String?, fileSize: Long) {
        passSelectSuccessResult(resourceKey, name, thumbnailUrl, fileSize)
    }

    /**
     * thumbnailUrl may be null and is stored as-is. The caller receives RESULT_OK with all four
     * extras.
     */
    private fun passSelectSuccessResult(resourceKey: String, name: String, thumbnailUrl: String?, fileSize: Long) {
        val intent = Intent()
        intent.putExtra(KEY_RESULT_RESOURCE_KEY, resourceKey)
        intent.putExtra(KEY_RESULT_NAME, name)
        intent.putExtra(KEY_RESULT_THUMBNAIL_URL, thumbnailUrl)
        intent.putExtra(KEY_RESULT_FILE_SIZE, fileSize)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun containerSelected(resourceKey: String) {
        // The source URI comes from the launching intent; the destination is the container the
        // user picked.
        val uploadUri = intent.getStringExtra(KEY_UPLOADED_FILE_URI)!!
        transferToCloudByUri(credentials, uploadUri, resourceKey, uploadedFile.name)
    }

    private fun transferToCloudByUri(
        credentials: SmartDriveCredentials,
        uploadUri: String,
        resourceContainerId: String,
        fileName: String
    ) {
        // The communicator is built on the main thread; only the upload itself runs on the IO
        // scheduler.
        val smartDriveCommunicator = smartDriveProvider.getSmartDriveCommunicator(applicationContext, credentials)
        // Disposing the earlier upload stops it from later delivering its own result and finishing
        // the activity.
        uploadDisposable?.dispose()
        // Whatever performUploadByUri returns is ignored; on success, only the container id is
        // passed on.
        uploadDisposable = Single.fromCallable {
            val slimRestFSClientImpl = SlimRestFSClientImpl(smartDriveCommunicator)
            slimRestFSClientImpl.performUploadByUri(resourceContainerId, Uri.parse(uploadUri), fileName)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { passInsertSuccessResult(resourceContainerId) },
                { throwable -> passInsertErrorResult(throwable) }
            )
    }

    /**
     * The reported folder type depends only on whether the chosen container id is the root.
     */
    private fun passInsertSuccessResult(selectedContainerId: String) {
        val intent = Intent()
        val folderType = if (ContainerHelper.isRoot(selectedContainerId)) FOLDER_TYPE_ROOT else FOLDER_TYPE_CUSTOM
        intent.putExtra(KEY_FOLDER_TYPE, folderType)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The error is mapped to an int code through toSlimErrorType. RESULT_FIRST_USER keeps this
     * case apart from both RESULT_OK and RESULT_CANCELED.
     */
    private fun passInsertErrorResult(throwable: Throwable) {
        Timber.e(throwable, "Error when uploading to cloud by uri")
        val intent = Intent()
        intent.putExtra(KEY_RESULT_ERROR, throwable.toSlimErrorType().intValue)
        setResult(Activity.RESULT_FIRST_USER, intent)
        finish()
    }
}
