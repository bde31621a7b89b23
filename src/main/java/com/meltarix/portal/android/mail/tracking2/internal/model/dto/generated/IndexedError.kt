/*
 * Pairs an optional integer index with an optional Problem; both default to null when not given.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

data class IndexedError(

    @JsonProperty("index")
    val index: Int? = null,

    @JsonProperty("problem")
    val problem: Problem? = null

)
