package com.meltarix.portal.android.onlinestorage.shares.link

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource

/**
 * What the external share screen shows: loading (initial for the first load), the share's
 * resources, a pin request, or why the share can't be shown.
 */
sealed class ShareContentState {
    data class LOADING(val initial: Boolean) : ShareContentState()
    data class LOADED(val resources: List<Resource>) : ShareContentState()
    object REQUIRE_PIN : ShareContentState()
    object WRONG_PIN : ShareContentState()

    sealed class ERROR : ShareContentState() {
        object EXPIRED_SHARE : ERROR()
        object NOT_FOUND : ERROR()
        object NOT_FOUND_CONNECTED : ERROR()
        object CONNECTION_PROBLEM : ERROR()
        object UNKNOWN : ERROR()
    }
}
