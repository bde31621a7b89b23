/*
 * Pairs a CorePcl with quota Metadata, which holds a product string and a list of levels, each
 * with a color, minimum percentage, texts and display flags.
 */
package com.meltarix.portal.android.mail.ucl.domain

import kotlinx.serialization.Serializable

internal data class QuotaPcl(
    override val corePcl: CorePcl,
    val metadata: Metadata
) : Pcl {
    /**
     * Only Metadata and LevelMetadata are marked serializable, not QuotaPcl itself.
     */
    @Serializable
    data class Metadata(
        val product: String,
        val levels: List<LevelMetadata>
    ) {
        @Serializable
        data class LevelMetadata(
            val color: String,
            val minPercentage: Int,
            val text: String,
            val infoText: String,
            val sticky: Boolean,
            val cancelViewHidden: Boolean,
            val infoTextEmphasized: Boolean
        )
    }
}
