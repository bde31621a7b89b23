package com.meltarix.portal.android.onlinestorage.spotlight

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath

/** An [EdgeTreatment] based on another [EdgeTreatment] but with an offset specified from the end of the edge */
internal class OffsetFromEndTopEdgeTreatment(
    private val other: EdgeTreatment,
    private val offset: Float
) : EdgeTreatment() {

    override fun getEdgePath(
        length: Float,
        center: Float,
        interpolation: Float,
        shapePath: ShapePath
    ) {
        // The offset is measured from the end of the edge, so it is subtracted from the edge length.
        val actualCenter = length - offset
        // With length 200 and offset 30 the treatment is centred at 170.
        other.getEdgePath(length, actualCenter, interpolation, shapePath)
    }
}
