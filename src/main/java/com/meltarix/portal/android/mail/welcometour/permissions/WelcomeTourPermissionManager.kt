/*
 * Wraps the Compose multiple-permission request so callers pass a permission set and callbacks
 * instead of handling launcher results. InitPermissionLaunchers must run in composition first; it
 * stores the already-granted check and the launcher that permissionRequest later uses. Each
 * request replaces the stored one-shot callbacks, which either the launcher result or the
 * already-granted check then fires.
 */
package com.meltarix.portal.android.mail.welcometour.permissions

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.meltarix.portal.android.mail.welcometour.di.WelcomeTourScope

/**
 * This utility class helps with handling permission requests in the case of the welcome tour process.
 * InitPermissionLaunchers() has to be called from composition to register the permission launcher
 * before permissionRequest() is used.
 */
@WelcomeTourScope
internal class WelcomeTourPermissionManager {
    private lateinit var permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>

    /**
     * Set on each request by permissionRequest; each clears itself after firing, so a later result
     * without a new request does nothing.
     */
    private var permissionsGrantedCallback: (() -> Unit)? = null
    private var permissionsRejectedCallback: ((PermissionResult) -> Unit)? = null

    /**
     * The lambda that checks whether the requested permissions are already granted.
     */
    private lateinit var verifyPermissions: (Permissions: Set<String>) -> Boolean

    @Composable
    fun InitPermissionLaunchers(verifyPermissions: (Permissions: Set<String>) -> Boolean) {
        this.verifyPermissions = verifyPermissions
        // remember(this) keeps one result lambda per manager across recompositions; it reads the
        // callback fields only when a result arrives, so it serves the latest request.
        val requestPermissionLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            remember(this) {
                { permissionResults: Map<String, Boolean> ->
                    if (permissionResults.map { it.value }.all { it }) {
                        // An empty result map also lands here, because all() over no values is
                        // true; {A=true, B=false} reports LIMITED, and all false reports DENIED.
                        permissionsGrantedCallback?.invoke()
                    } else permissionsRejectedCallback?.invoke(
                        if (permissionResults.map { it.value }
                                .any { it }) PermissionResult.LIMITED else PermissionResult.DENIED
                    )
                }
            }
        )

        permissionLauncher = requestPermissionLauncher
    }

    fun permissionRequest(
        permissions: Set<String>,
        grantedCallback: () -> Unit,
        rejectedCallback: (PermissionResult) -> Unit,
        permissionRequestExposed: () -> Unit,
    ) {
        this.permissionsGrantedCallback = {
            grantedCallback()
            permissionsGrantedCallback = null
        }
        this.permissionsRejectedCallback = { permissionResult ->
            rejectedCallback(permissionResult)
            permissionsRejectedCallback = null
        }

        // When every permission is already granted, the system dialog is skipped and
        // permissionRequestExposed is not called.
        val arePermissionsAlreadyGranted = verifyPermissions(permissions)
        if (arePermissionsAlreadyGranted) {
            permissionsGrantedCallback?.invoke()
        } else {
            permissionRequestExposed()
            permissionLauncher.launch(permissions.toTypedArray())
        }
    }
}
