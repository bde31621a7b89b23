/*
 * Runs the auto-upload step of the login wizard for one host account, picking its content variant
 * from the account's onboarding flavor and delegating all displayed texts to it. On a positive
 * click with read permission granted, it asks AutoUploadEnabler to enable upload for the account.
 * As the enabler's registered callback, it opens folder selection or finishes when upload is
 * reported enabled. A subscription to the folder-list-finished bus, created at construction,
 * activates upload once at least one folder is enabled. Both activation paths start auto upload,
 * notify the host callback and dispose the subscription; skip and destroy dispose it as well.
 */
package com.meltarix.portal.android.onlinestorage.advertising.loginwizard

import android.content.Context
import android.content.Intent
import android.view.View

import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.lib.mobilecontext.services.OnboardingFlavor
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardHostCallback
import com.meltarix.portal.android.lib.moduleintegrator.module.XmlStep
import com.meltarix.portal.android.lib.moduleintegrator.module.model.PermissionRequest
import com.meltarix.portal.android.onlinestorage.advertising.onboarding.OnboardingFlavorRetriever
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListFinishedEventBus
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection.PhotoBackupFoldersActivity
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadEnabler
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

@ExcludeFromJacocoGeneratedReport
class AutoUploadLoginWizardStep(
    private val hostAccount: HostAccount,
    private val loginWizardHostCallback: LoginWizardHostCallback
) : XmlStep, AutoUploadEnabler.Callback {

    /**
     * This block must stay above the property initializers. Kotlin runs init blocks and
     * initializers in source order, and variant below reads the injected onboardingFlavorRetriever
     * and context. Moving it later would hit uninitialized lateinit properties.
     */
    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var autoUploadManager: AutoUploadManager

    @Inject
    lateinit var androidPermissions: AndroidPermissions

    @Inject
    lateinit var autoUploadEnabler: AutoUploadEnabler

    @Inject
    lateinit var backupFolderHelperTools: BackupFolderHelperTools

    @Inject
    lateinit var backupFolderListFinishedEventBus: BackupFolderListFinishedEventBus

    @Inject
    lateinit var onboardingFlavorRetriever: OnboardingFlavorRetriever

    /**
     * Assigned in the final init block and disposed by whichever of activation, skip or destroy
     * comes first.
     */
    private val backupFolderListDisposable: Disposable

    override val layoutResource: Int?
        get() = variant.layoutResource

    override val animationResource: Int?
        get() = variant.animationResource

    override val headline: String
        get() = variant.headline

    override val subline: String
        get() = variant.subline

    /**
     * Evaluated once at construction. Only the GMXDETOPMAX30L flavor for this account selects the
     * GmxU30 variant; every other flavor gets the default.
     */
    private val variant: LoginWizardVariant =
        if (onboardingFlavorRetriever.getOnboardingFlavor(hostAccount.uuid) == OnboardingFlavor.GMXDETOPMAX30L) {
            LoginWizardVariantGmxU30(context)
        } else {
            LoginWizardVariantDefault(context)
        }

    override val disclaimer: String?
        get() = variant.disclaimer

    override val skipButtonText: String
        get() = variant.skipButtonText

    override val activateButtonText: String
        get() = variant.activateButtonText

    override val trackingLabel: String
        get() = variant.trackingLabel

    override val requiredPermissions: List<PermissionRequest>
        get() {
            // Builds one request per read permission, passing the same string resource for both
            // message arguments.
            val permissionRequests: MutableList<PermissionRequest> = ArrayList(AndroidPermissions.readPermissions.size)
            AndroidPermissions.readPermissions.forEach { permission ->
                permissionRequests.add(
                    PermissionRequest(
                        permission,
                        context.getString(R.string.cloud_login_wizard_permission_denied_go_to_settings),
                        context.getString(R.string.cloud_login_wizard_permission_denied_go_to_settings),
                        true
                    )
                )
            }
            return permissionRequests
        }

    /**
     * Left empty, like onAutoUploadDisabled and onAccountSelectionRequired; read permission is
     * checked on the positive click instead.
     */
    override fun onStorePermissionRequired() {
    }

    override fun onFolderSelectionRequired() {
        val photoBackupFoldersActivityIntent = Intent(
            context,
            PhotoBackupFoldersActivity::class.java
        )
        // startActivity is called on a plain Context here, and outside an Activity, Android
        // requires a new task.
        photoBackupFoldersActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(photoBackupFoldersActivityIntent)
    }

    /**
     * Disposing first keeps a later folder-list event from activating a second time.
     */
    override fun onAutoUploadEnabled() {
        disposeFolderListEventBus()
        autoUploadManager.startOrStopAutoUpload(true)
        loginWizardHostCallback.onActivated()
    }

    override fun onAutoUploadDisabled() {
    }

    override fun onAccountSelectionRequired() {
    }

    override fun onPositiveClickedAndPermissionsAreGranted() {
        // Rechecks read permission before enabling upload for this account; without it, only an
        // error is shown.
        if (androidPermissions.isReadPermissionGranted) {
            autoUploadEnabler.enableAutoUpload(AccountId(hostAccount.uuid))
        } else {
            loginWizardHostCallback.showError(context.getString(R.string.cloud_error_storage_permission_denied))
        }
    }

    override fun onSkipButtonClicked() {
        disposeFolderListEventBus()
    }

    override fun onDestroyed() {
        disposeFolderListEventBus()
    }

    /**
     * The isDisposed check makes repeated calls from skip, destroy and both activation paths
     * harmless.
     */
    private fun disposeFolderListEventBus() {
        if (!backupFolderListDisposable.isDisposed) {
            backupFolderListDisposable.dispose()
        }
    }

    /**
     * Both overrides only call the XmlStep defaults.
     */
    override fun customLayoutViewCallback(customView: View) {
        super.customLayoutViewCallback(customView)
    }

    override fun hideCustomView() {
        super.hideCustomView()
    }

    init {
        // Registers this step as the enabler's callback before subscribing, so enabler callbacks
        // arrive here.
        autoUploadEnabler.initialize(this)
        // Once folder selection finishes, activate only if at least one folder is enabled for backup
        backupFolderListDisposable = backupFolderListFinishedEventBus.events.subscribe(
            {
                // For example, returning from folder selection with zero folders enabled shows the
                // no-folders error and keeps the subscription, so a later selection can still
                // activate.
                if (backupFolderHelperTools.numberOfFoldersEnabledForBackup > 0) {
                    disposeFolderListEventBus()
                    autoUploadManager.startOrStopAutoUpload(true)
                    loginWizardHostCallback.onActivated()
                } else {
                    loginWizardHostCallback.showError(
                        context.getString(R.string.cloud_photobackup_dialog_no_folders_description)
                    )
                }
            },
            {
                // Errors are only logged. After an error, Rx ends the subscription, so no later
                // folder event activates upload.
                Timber.e(it)
            }
        )
    }
}
