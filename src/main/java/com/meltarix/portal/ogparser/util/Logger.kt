/*
 * Writes info messages to a java.util.logging logger, prefixed by the tag, only while
 * loggingEnabled is true.
 */
package com.meltarix.portal.ogparser.util

object Logger {

    var loggingEnabled = false

    private val logger = java.util.logging.Logger.getLogger("OGParser")

    fun log(msg: String, additionalTag: String = "") {
        if (loggingEnabled) {
            logger.info("$additionalTag $msg")
        }
    }

}
