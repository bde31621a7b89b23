/*
 * Composes the permissions entry of a lazy list by reading the current permission state and
 * handing it, with a change callback, to SharePermissionsSection. When the user picks a
 * permission, the callback first builds and logs a tap analytics event whose content path depends
 * on that permission. It then forwards UpdatePermissions with the new value to onAction. The
 * state, analytics helper and action callback are all supplied by the caller.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.meltarix.portal.android.onlinestorage.shares.settings.analytics.ShareSettingsAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.shares.settings.data.Permission
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareAccessSettingsScreen.AccessSettingsState
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareAccessSettingsScreen.AccessSettingsUiAction
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper
import com.meltarix.portal.apps.android.core.analytics.builder.AnalyticsEventBuilder
import com.meltarix.portal.apps.android.core.analytics.internal.scope.AnalyticsScope
import com.meltarix.portal.apps.android.core.analytics.model.AnalyticsInteractionType

/**
 * Permissions item of the access settings list.
 */
internal class ShareAccessSettingsScreenShareAccessSettingsScreenClosure2x2x1x1(
    private val accessSettingsState: AccessSettingsState,
    private val analyticsHelper: AnalyticsHelper,
    private val onAction: (AccessSettingsUiAction) -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(
        p1: LazyItemScope
    ) {
        // Read during composition, so a new AccessSettingsState instance leads to a new invoke
        // that passes the fresh permission state down.
        val permissionState = accessSettingsState.permissionState

        // Keyed on analyticsHelper and onAction only, since the lambda reads nothing else;
        // SharePermissionsSection keeps the same callback instance across recompositions until one
        // of them changes.
        val onPermissionChange = remember(analyticsHelper, onAction) {
            { newPermission: Permission ->
                val builder = AnalyticsEventBuilder()
                // The scope writes into builder, and nothing is sent until builder.build() is
                // logged below.
                AnalyticsScope(builder).userActionEvent(
                    ShareSettingsAnalyticsHelper.shareAccessSettingsContentName,
                ) {
                    // The when is used as an expression, so it must cover every Permission value;
                    // for example, choosing Contributor records the contributor content path.
                    userInteractionInfo(
                        when (newPermission) {
                            Permission.Viewer -> ShareSettingsAnalyticsHelper.shareAccessSettingsViewerPermissionsContentPath
                            Permission.Contributor -> ShareSettingsAnalyticsHelper.shareAccessSettingsContributorPermissionsContentPath
                            Permission.Editor -> ShareSettingsAnalyticsHelper.shareAccessSettingsEditorPermissionsContentPath
                        },
                        AnalyticsInteractionType.Tap,
                    )
                }

                // Logged before the action is dispatched, so the tap is recorded whatever the
                // update handler then does.
                analyticsHelper.logEvent(builder.build())

                onAction(AccessSettingsUiAction.UpdatePermissions(newPermission))
            }
        }

        // Receives the permission state and the remembered callback.
        SharePermissionsSection(
            permissionState,
            onPermissionChange,
        )
    }
}
