/*
 * Maps a consent string to "1" when it is longer than two characters; null or shorter gives "0".
 */
package com.meltarix.portal.ads

object TcfLogic {
    @JvmStatic
    fun convertAcStringForAdition(acString: String?): String =
        if (acString != null && acString.length > 2) {
            "1"
        } else {
            "0"
        }
}
