/*
 * Pairs each share access level with a display name and a description string resource, both
 * wrapped in StringValue.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.data

import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.module.R

/**
 * Access a share grants: Viewer reads, Contributor adds to a moments folder, Editor writes.
 */
enum class Permission(val nameRes: StringValue, val descriptionRes: StringValue) {
    /**
     * Entry order fixes ordinal and values() order, from Viewer to Editor, so reordering entries
     * changes both.
     */
    Viewer(StringValue.of(R.string.cloud_shares_settings_permission_viewer), StringValue.of(R.string.cloud_shares_settings_permission_viewer_description)),
    Contributor(StringValue.of(R.string.cloud_shares_settings_permission_contributor), StringValue.of(R.string.cloud_shares_settings_permission_contributor_description)),
    Editor(StringValue.of(R.string.cloud_shares_settings_permission_editor), StringValue.of(R.string.cloud_shares_settings_permission_editor_description)),
}
