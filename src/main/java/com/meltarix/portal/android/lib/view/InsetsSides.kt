package com.meltarix.portal.android.lib.view

/** base implementation of a bitset for specifying which sides to affect for WindowInsets */
@JvmInline
value class InsetsSides private constructor(private val value: Int) {

    /**
     * Infix and binds tighter than !=, so this tests for any shared bit, not all of them; Left
     * matches if either its LTR or RTL bit is present.
     */
    internal infix fun hasAny(sides: InsetsSides) = value and sides.value != 0
    operator fun plus(other: InsetsSides) = InsetsSides(value or other.value)

    // Base API
    companion object {
        // LTR layout
        private val AllowLeftInLtr = InsetsSides(0x1 shl 3)
        // Bits 0-3 split left and right per layout direction; bits 4 and 5 hold top and bottom.
        // Plus is bitwise or, so adding a side twice changes nothing.
        private val AllowRightInLtr = InsetsSides(0x1 shl 2)

        // RTL layout
        private val AllowLeftInRtl = InsetsSides(0x1 shl 1)
        private val AllowRightInRtl = InsetsSides(0x1 shl 0)

        // Top/bottom are used for both layouts
        val Top = InsetsSides(0x1 shl 4)
        val Bottom = InsetsSides(0x1 shl 5)

        // Left/right cover both the LTR and the RTL layout
        val Left = AllowLeftInLtr + AllowLeftInRtl
        // Left is bits 3 and 1 (0xA), Right bits 2 and 0 (0x5); Horizontal is therefore 0xF and
        // Vertical 0x30.
        val Right = AllowRightInLtr + AllowRightInRtl

        val Horizontal = Left + Right
        val Vertical = Top + Bottom
    }

    override fun toString() = "InsetsSides(${valueToString()})"
    private fun valueToString() = with(StringBuilder()) {
        // Unlike hasAny, a name is printed only when all of its bits are set, so a value holding
        // just one direction bit prints as an empty list.
        if (value and Left.value == Left.value) {
            appendPlus("Left")
        }
        if (value and Top.value == Top.value) {
            appendPlus("Top")
        }
        if (value and Right.value == Right.value) {
            appendPlus("Right")
        }
        if (value and Bottom.value == Bottom.value) {
            appendPlus("Bottom")
        }
        toString()
    }

    private fun StringBuilder.appendPlus(string: String) {
        // The separator goes only between names, e.g. Left+Bottom for Horizontal minus Right plus
        // Bottom.
        if (isNotEmpty()) append('+')
        append(string)
    }
}
