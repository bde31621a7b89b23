/*
 * Filter states; the only constant serializes as the string exclude.
 */
package com.meltarix.portal.network.request

import com.fasterxml.jackson.annotation.JsonValue

enum class SmartSearchFilterState(@get:JsonValue val value: String) {

    EXCLUDE("exclude")
}
