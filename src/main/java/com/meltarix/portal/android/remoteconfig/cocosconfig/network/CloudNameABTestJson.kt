/*
 * Maps the remote config "variant" key to a name, defaulting to CloudNameConfigVariant.Undefined's
 * name.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.remoteconfig.cocosconfig.cloudname.CloudNameConfigVariant

data class CloudNameABTestJson(
    @JsonProperty("variant") val cloudNameVariant: String = CloudNameConfigVariant.Undefined.variantName
)
