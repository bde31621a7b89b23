/*
 * Maps a PIN validity state to one SharePermissionChangeDecision, after comparing the current PIN
 * and writable flag with the given ShareDetail.
 */
package com.meltarix.portal.android.onlinestorage.shares.detail

import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ShareDetail

class SharePermissionChangeDecider private constructor() {
    companion object {
        fun getSharePermissionChangeDecision(
            pinValidity: SharePermissionPinValidity?,
            shareDetail: ShareDetail?,
            currentPin: String,
            isCurrentlyWritable: Boolean
        ): SharePermissionChangeDecision {
            var decision = SharePermissionChangeDecision.NO_CHANGE
            // If either input is null, the result stays NO_CHANGE, whatever the PIN or writable
            // flag.
            if (pinValidity != null && shareDetail != null) {
                if (SharePermissionPinValidity.VALID_PIN == pinValidity) {
                    // A valid PIN leads to an update only when the PIN text or the writable flag
                    // differs from the detail. For example, the same PIN with writable true
                    // against false gives CHANGE_REQUIRES_PERMISSIONS_UPDATE.
                    val pinChanged = !StringUtils.areEqual(currentPin, shareDetail.pin)
                    val editChanged = isCurrentlyWritable != shareDetail.writable
                    if (pinChanged || editChanged) {
                        decision = SharePermissionChangeDecision.CHANGE_REQUIRES_PERMISSIONS_UPDATE
                    }
                } else {
                    // Any validity other than VALID_PIN asks for confirmation without comparing
                    // the PIN or the flag.
                    decision = SharePermissionChangeDecision.CHANGE_REQURES_CONFIRMATION_DIALOG
                }
            }
            return decision
        }
    }

}
