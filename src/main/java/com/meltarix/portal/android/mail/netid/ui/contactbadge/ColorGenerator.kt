/*
 * Picks a badge colour for a key from a fixed list by hashing it, so the same address always gets
 * the same colour.
 */
package com.meltarix.portal.android.mail.netid.ui.contactbadge

class ColorGenerator private constructor(private val colors: List<Int>) {

    private fun getColor(key: Any): Int {
        // Kotlin's % keeps the sign of the hash, so abs maps the remainder into 0 until size. For
        // example, with 16 colours a hash of -35 gives -35 % 16 = -3, which becomes index 3.
        return colors[Math.abs(key.hashCode() % colors.size)]
    }

    companion object {
        @JvmField
        val MATERIAL = create(
            listOf(
                -1074534,
                -749647,
                -3238952,
                -5005861,
                -6313766,
                -7288071,
                -8268550,
                -8331542,
                -8336444,
                -5908825,
                -3808859,
                -8062,
                -13184,
                -21615,
                -4412764,
                -5194043
            )
        )

        /**
         * A null address falls back to the lowercased default label, so all contacts without an
         * address share one colour.
         */
        fun generateContactColor(address: String?): Int {
            return MATERIAL.getColor(address ?: DEFAULT_CONTACT_COLOR.lowercase())
        }

        fun create(colorList: List<Int>): ColorGenerator {
            return ColorGenerator(colorList)
        }
    }
}
