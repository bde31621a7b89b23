/*
 * Lifetime choices for a token; the legacy login request sends PERMANENT.
 */
package com.meltarix.portal.authentication.login.legacy

enum class DurationType {
    SHORT,
    LONG,
    INCREDIBLELONG,
    PERMANENT
}
