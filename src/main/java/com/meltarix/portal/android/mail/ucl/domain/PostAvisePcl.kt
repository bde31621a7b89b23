/*
 * Wraps a CorePcl together with a state-string Metadata as a Pcl.
 */
package com.meltarix.portal.android.mail.ucl.domain

import kotlinx.serialization.Serializable

data class PostAvisePcl(override val corePcl: CorePcl, val metadata: Metadata) : Pcl {

    /**
     * Only Metadata carries the Serializable annotation, not the outer class.
     */
    @Serializable
    data class Metadata(val state: String)
}
