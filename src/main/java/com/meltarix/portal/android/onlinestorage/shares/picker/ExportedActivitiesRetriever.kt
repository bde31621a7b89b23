/*
 * Asks PackageManager which activities handle an action for a MIME type and turns each exported
 * one into an AppItem with its label, icon, package and class.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.meltarix.portal.android.onlinestorage.shares.picker.PickerItem.AppItem

class ExportedActivitiesRetriever(context: Context) {

    /**
     * Lazy, so the context's PackageManager is fetched only on the first query.
     */
    private val packageManager: PackageManager by lazy { context.packageManager }

    fun loadListOfExportedAppsForMimeType(action: String, mimeType: String): List<AppItem> {
        val result = mutableListOf<AppItem>()
        val intent = Intent(action)
        intent.type = mimeType
        // With flags 0, activities lacking the default category are not filtered out.
        val resolveInfoList = packageManager.queryIntentActivities(intent, 0)
        for (resolveInfo in resolveInfoList) {
            // Non-exported activities are skipped, since other apps can't start them.
            if (resolveInfo.activityInfo.exported) {
                val componentName = ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
                result.add(
                    AppItem(resolveInfo.loadLabel(packageManager).toString(),
                        resolveInfo.loadIcon(packageManager),
                        componentName.packageName,
                        componentName.className)
                )
            }
        }
        return result
    }
}
