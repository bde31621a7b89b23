package com.meltarix.portal.android.cocos.model.context

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * DOCUMENT POJO for requesting Cocos (e.g. for Lookup requests)
 */
data class LookupPayload<DOCUMENT>(@JsonProperty("document") val document: DOCUMENT? = null)
