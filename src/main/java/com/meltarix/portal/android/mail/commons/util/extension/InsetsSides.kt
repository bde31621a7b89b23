/*
 * A bit set packed into one Int that names the view sides allowed to receive insets. plus ORs sets
 * together, hasAny tests for overlap, and toString lists the sides whose bits are fully set.
 * Because the constructor is private, values come only from the companion constants and their
 * sums.
 */
package com.meltarix.portal.android.mail.commons.util.extension

import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport

@JvmInline
value class InsetsSides private constructor(
    private val value: Int,
) {
    /**
     * OR makes adding a side again harmless: Left + Left stays Left (10).
     */
    operator fun plus(sides: InsetsSides): InsetsSides = InsetsSides(this.value or sides.value)

    /**
     * True on any shared bit: Horizontal (15) and Left (10) share 10, so the result is true.
     */
    internal infix fun hasAny(sides: InsetsSides): Boolean = (this.value and sides.value) != 0

    @ExcludeFromJacocoGeneratedReport
    override fun toString(): String = "InsetsSides(${valueToString()})"

    @ExcludeFromJacocoGeneratedReport
    private fun valueToString(): String = buildString {
        // Joins the names of the set sides with '+'
        fun appendPlus(text: String) {
            if (length > 0) append('+')
            append(text)
        }

        // A side is named only when all its bits are set, so Left + Top (26) prints "Left+Top".
        val sides = this@InsetsSides.value
        if (sides and Left.value == Left.value) {
            appendPlus("Left")
        }
        if (sides and Top.value == Top.value) {
            appendPlus("Top")
        }
        if (sides and Right.value == Right.value) {
            appendPlus("Right")
        }
        if (sides and Bottom.value == Bottom.value) {
            appendPlus("Bottom")
        }
    }

    companion object {
        /**
         * Left and Right each join an LTR bit and an RTL bit: Left is 8 or 2 = 10, Right is 4 or 1
         * = 5, Horizontal is 15, and Vertical is 16 or 32 = 48.
         */
        private val AllowLeftInLtr = InsetsSides(8)

        /** Allow applying insets on right side of the view in LTR mode. */
        private val AllowRightInLtr = InsetsSides(4)

        private val AllowLeftInRtl = InsetsSides(2)

        private val AllowRightInRtl = InsetsSides(1)

        val Top = InsetsSides(16)

        val Bottom = InsetsSides(32)

        val Left = AllowLeftInLtr + AllowLeftInRtl

        val Right = AllowRightInLtr + AllowRightInRtl

        val Horizontal = Left + Right

        val Vertical = Top + Bottom
    }
}
