@file:JvmName("HeadCleanerKt")

package com.meltarix.portal.html

/**
 * Compared against lowercased node names, so entries must stay lowercase.
 */
val ALLOWED_TAGS: List<String> = listOf("style", "meta", "title", "link")

/**
 * Event handler attributes (onload, onclick, ...) are dropped wherever attributes are kept.
 */
fun isEventHandlerAttribute(key: String): Boolean = key.lowercase().startsWith("on")
