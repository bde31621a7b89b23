/*
 * Places another edge treatment at a fixed distance before the edge's end instead of at its
 * centre.
 */
package com.meltarix.portal.mail.maillist.view.spotlight

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath

class OffsetFromEndEdgeTreatment(private val other: EdgeTreatment, private val offset: Float) : EdgeTreatment() {
    override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        // For example, length 100 and offset 11 centre it at 89.
        other.getEdgePath(length, length - offset, interpolation, shapePath)
    }
}
