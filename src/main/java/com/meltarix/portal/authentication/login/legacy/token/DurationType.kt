/*
 * Token lifetimes; the token request sends PERMANENT by its enum name.
 */
package com.meltarix.portal.authentication.login.legacy.token

enum class DurationType {
    SHORT,
    LONG,
    INCREDIBLELONG,
    PERMANENT
}
