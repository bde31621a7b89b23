package com.meltarix.portal.android.mail.advertising.data.repository.inboxad

import com.meltarix.portal.android.mail.advertising.data.preferences.ADResponse
import com.meltarix.portal.android.mail.smadi2.data.network.Smadi2Response
import retrofit2.Response

private fun Response<Smadi2Response>.type(): ADResponse? {
    if (!isSuccessful or (body() == null)) {
        return null
    }

    // Placements take priority: a body with both placements and ads counts as BANNER, and one with
    // neither yields null.
    return if (body()?.adPlacements.isNullOrEmpty().not()) {
        ADResponse.BANNER
    } else if (body()?.ads.isNullOrEmpty().not()) {
        ADResponse.IBA
    } else {
        null
    }
}
