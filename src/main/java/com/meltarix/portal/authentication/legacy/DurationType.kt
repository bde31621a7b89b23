package com.meltarix.portal.authentication.legacy

/**
 * The duration types for a token.
 */
enum class DurationType {

    /**
     * Short duration.
     */
    SHORT,

    /**
     * Long duration.
     */
    LONG,

    /**
     * Incredible long duration.
     */
    INCREDIBLELONG,

    /**
     * Permanent
     */
    PERMANENT
}
