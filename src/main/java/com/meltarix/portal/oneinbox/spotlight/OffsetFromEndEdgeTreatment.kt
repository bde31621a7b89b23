package com.meltarix.portal.oneinbox.spotlight

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath

/**
 * Draws another edge treatment centered at a fixed offset from the end of the edge.
 */
class OffsetFromEndEdgeTreatment(
    private val other: EdgeTreatment,
    private val offset: Float
) : EdgeTreatment() {

    /**
     * Ignores the given center and places the wrapped treatment offset pixels before the edge end;
     * e.g. length 200 and offset 11 centers it at 189.
     */
    override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        other.getEdgePath(length, length - offset, interpolation, shapePath)
    }
}
