package com.meltarix.portal.ads.inboxad

import com.meltarix.portal.android.mail.advertising.data.preferences.ADResponse
import com.meltarix.portal.android.mail.smadi2.data.network.AdPlacement
import com.meltarix.portal.android.mail.smadi2.data.network.Smadi2Response
import retrofit2.Response

/**
 * Classifies the response: placements mean BANNER, ads alone mean IBA, and failures, a null body
 * or an empty response give null.
 */
internal fun Response<Smadi2Response>.type(): ADResponse? {
    return if (isSuccessful.and(body() != null)) {
        val adPlacement: List<AdPlacement>? = (body() as Smadi2Response).adPlacements
        // Placements are checked first, so a body with both placements and ads counts as BANNER.
        if (!adPlacement.isNullOrEmpty()) {
            ADResponse.BANNER

        } else if ((body() as Smadi2Response).ads.isNullOrEmpty()) {
            null

        } else {
            ADResponse.IBA
        }

    } else {
        null
    }
}
