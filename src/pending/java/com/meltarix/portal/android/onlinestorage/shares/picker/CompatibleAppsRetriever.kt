/*
 * Lists the activities that can handle a given intent action and MIME type as PickerItems, sorted
 * by display label, for the sharing picker.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import java.util.ArrayList
import java.util.Collections

import javax.inject.Inject

class CompatibleAppsRetriever @Inject constructor(context: Context) {

    private val packageManager: PackageManager = context.packageManager

    fun getListOfCompatibleApps(action: String, type: String): List<PickerItem> {
        val pickerItemList = ArrayList<PickerItem>()

        val intent = Intent(action).apply { this.type = type }

        // Flags of 0 add no extra filtering, and a null or empty result gives an empty list.
        val resInfo = packageManager.queryIntentActivities(intent, 0)
        if (resInfo != null && resInfo.size > 0) {
            // Sorts the result in place by each entry's loaded label, so the items come out in
            // label order.
            Collections.sort(resInfo, ResolveInfo.DisplayNameComparator(packageManager))
            for (resolveInfo in resInfo) {
                // The package and activity name together give each item an explicit ComponentName
                // for that one activity.
                val packageName = resolveInfo.activityInfo.packageName
                val activityName = resolveInfo.activityInfo.name

                pickerItemList.add(
                        PickerItem(
                            componentName = ComponentName(packageName, activityName),
                            title = resolveInfo.loadLabel(packageManager).toString(),
                            icon = resolveInfo.loadIcon(packageManager)
                        )
                )
            }
        }

        return pickerItemList
    }
}
