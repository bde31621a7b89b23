/*
 * Stores inset sides as bits. Plus merges masks with a bitwise or, and hasAny tests whether two
 * masks overlap. toString names only the sides whose bits are all set.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension

import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport

/**
 * Bit flags for inset sides; left and right each combine a flag for LTR and one for RTL layouts.
 */
@JvmInline
value class InsetsSides private constructor(private val value: Int) {

    operator fun plus(sides: InsetsSides): InsetsSides = InsetsSides(value or sides.value)

    /**
     * True if any bit is shared, so Horizontal.hasAny(Left) is true and Top.hasAny(Left) is false.
     */
    internal fun hasAny(sides: InsetsSides): Boolean = (value and sides.value) != 0

    companion object {
        /**
         * Private, so callers can only reach Left and Right, which set both direction flags.
         */
        private val AllowLeftInRtl = InsetsSides(0b0010)
        private val AllowRightInRtl = InsetsSides(0b0001)
        private val AllowLeftInLtr = InsetsSides(0b1000)
        private val AllowRightInLtr = InsetsSides(0b0100)

        val Top = InsetsSides(0b010000)
        val Bottom = InsetsSides(0b100000)

        /**
         * 0b1000 or 0b0010 gives 0b1010; Right likewise gives 0b0101.
         */
        val Left = (AllowLeftInLtr + AllowLeftInRtl)
        val Right = (AllowRightInLtr + AllowRightInRtl)

        /**
         * Horizontal is 0b1111 and Vertical is 0b110000.
         */
        val Horizontal = (Left + Right)
        val Vertical = (Top + Bottom)

        @ExcludeFromJacocoGeneratedReport
        private fun valueToString(value: Int): String {
            val sb = StringBuilder()
            // A side is named only when all of its bits are set, so a mask holding just one
            // direction flag prints no Left.
            if (value and Left.value == Left.value) sb.appendPlus("Left")
            if (value and Top.value == Top.value) sb.appendPlus("Top")
            if (value and Right.value == Right.value) sb.appendPlus("Right")
            if (value and Bottom.value == Bottom.value) sb.appendPlus("Bottom")
            return sb.toString()
        }

        private fun StringBuilder.appendPlus(name: String) {
            // Separates names, giving for example "Left+Top"; an empty mask prints
            // "InsetsSides()".
            if (isNotEmpty()) append('+')
            append(name)
        }
    }

    @ExcludeFromJacocoGeneratedReport
    override fun toString(): String {
        return "InsetsSides(${valueToString(value)})"
    }
}
