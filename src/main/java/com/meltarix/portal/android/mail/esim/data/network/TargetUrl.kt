package com.meltarix.portal.android.mail.esim.data.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Body of the eSim shop's cdjwt call: the undecorated offer URL goes out in it and the decorated
 * one comes back in it.
 */
data class TargetUrl(@JsonProperty("url") val url: String)
