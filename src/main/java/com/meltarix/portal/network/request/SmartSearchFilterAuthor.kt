/*
 * Filter author values; Jackson serializes each constant as its value string.
 */
package com.meltarix.portal.network.request

import com.fasterxml.jackson.annotation.JsonValue

enum class SmartSearchFilterAuthor(@get:JsonValue val value: String) {

    USER("USER")
}
