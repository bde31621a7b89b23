/*
 * Binds JSON key ratingType through the backing field, defaulting to IN_APP.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

data class RatingDialogJson(@field:JsonProperty("ratingType") val ratingType: RatingType = RatingType.IN_APP)
