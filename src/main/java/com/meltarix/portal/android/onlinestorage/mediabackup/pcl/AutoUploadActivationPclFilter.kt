/*
 * Decides whether a PCL message may be shown. A message whose id ends with either of two fixed
 * suffixes passes only while auto upload is off; all other messages, including a null one, pass.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.pcl

import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.android.onlinestorage.advertising.pcl.filter.PclFilter
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager

/**
 * Filters out the resume activity and onboarding messages once auto upload is enabled.
 */
class AutoUploadActivationPclFilter(
    private val autoUploadManager: AutoUploadManager,
) : PclFilter {

    override suspend fun isValid(pcl: PCLMessage?): Boolean {
        listOf(RESUME_ACTIVITY_UUID, ONBOARDING_UUID).forEach { uuid ->
            if (pcl?.id?.endsWith(uuid) == true) {
                return !autoUploadManager.isAutoUploadEnabled()
            }
        }
        return true
    }

    companion object {

        private const val RESUME_ACTIVITY_UUID = "9441b80e-7f6c-4880-8942-c3e573e9c431"
        private const val ONBOARDING_UUID = "photobackup_all_files"
    }
}
