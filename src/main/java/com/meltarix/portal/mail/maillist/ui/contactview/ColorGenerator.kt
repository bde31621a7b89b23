package com.meltarix.portal.mail.maillist.ui.contactview

import kotlin.jvm.JvmField

/**
 * Maps keys to colours from a fixed palette, picking the same colour for equal keys.
 */
class ColorGenerator private constructor(private val colors: List<Int>) {
    /**
     * Abs is applied after the modulo, so the index stays in 0..size-1 even for Int.MIN_VALUE
     * hashes. For example, a hash of -35 with 16 colours gives -35 % 16 = -3, and abs makes that
     * index 3. An empty palette throws ArithmeticException on the division by zero.
     */
    fun getColor(key: Any) = colors[Math.abs(key.hashCode() % colors.size)]

    /**
     * The palette order fixes which colour each key gets, so reordering or resizing the list
     * changes the colour of existing keys.
     */
    companion object {
        /**
         * A [ColorGenerator] with a palette of 16 colours.
         */
        @JvmField
        val MATERIAL: ColorGenerator =
            create(
                listOf(
                    /** -1074534 */
                    -0x106566,
                    /** -749647 */
                    -0xb704f,
                    /** -3238952 */
                    -0x316c28,
                    /** -5005861 */
                    -0x4c6225,
                    /** -6313766 */
                    -0x605726,
                    /** -7288071 */
                    -0x6f3507,
                    /** -8268550 */
                    -0x7e2b06,
                    /** -8331542 */
                    -0x7f2116,
                    /** -8336444 */
                    -0x7f343c,
                    /** -5908825 */
                    -0x5a2959,
                    /** -3808859 */
                    -0x3a1e5b,
                    /** -8062 */
                    -0x1f7e,
                    /** -13184 */
                    -0x3380,
                    /** -21615 */
                    -0x546f,
                    /** -4412764 */
                    -0x43555c,
                    /** -5194043 */
                    -0x4f413b,
                ),
            )

        /**
         * Creates a new instance with the specified list of color.
         *
         * @param colorList the colours to be used
         */
        fun create(colorList: List<Int>): ColorGenerator = ColorGenerator(colorList)
    }
}
