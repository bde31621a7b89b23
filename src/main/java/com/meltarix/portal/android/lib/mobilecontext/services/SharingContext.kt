package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Holds the location information for the file sharing microservice.
 *
 * @param sharingUri URI of the linkshare service
 */
class SharingContext @JsonCreator constructor(
    @JsonProperty("sharingURI")
    val sharingUri: String?
)
