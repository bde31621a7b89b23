package com.meltarix.portal.android.onlinestorage.spotlight

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath

/** An [EdgeTreatment] based on another [EdgeTreatment] but with an offset specified from the end of the edge */
internal class OffsetFromEndBottomEdgeTreatment(
    private val other: EdgeTreatment,
    private val offset: Float
) : EdgeTreatment() {

    override fun getEdgePath(
        length: Float,
        center: Float,
        interpolation: Float,
        shapePath: ShapePath
    ) {
        // The incoming center is ignored and the fixed offset is passed as the center instead,
        // measured from the start of the edge as passed here.
        other.getEdgePath(length, offset, interpolation, shapePath)
    }
}
