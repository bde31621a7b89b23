/*
 * Reads the Jackson-mapped "@spam" list and derives a SpamMode from it.
 */
package com.meltarix.portal.core.restmail

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class SpamSetting @JsonCreator constructor(@param:JsonProperty("@spam") val spam: List<String>?) {
    val spamMode: SpamMode get() {
        // Checks run in order, so a list holding both "off" and "3way" gives OFF, ["x"] gives
        // TWO_WAY, and null or empty gives THREE_WAY.
        if (!spam.isNullOrEmpty()) {
            if (spam.contains("off")) return SpamMode.OFF
            return if (spam.contains("3way")) SpamMode.THREE_WAY else SpamMode.TWO_WAY
        }
        return SpamMode.THREE_WAY
    }

    enum class SpamMode {
        THREE_WAY, TWO_WAY, OFF
    }
}
