/*
 * Kind of an app message; subscribers filter on it by category.
 */
package com.meltarix.portal.event.stream

enum class AppMessageCategory {
    INFO,
    ERROR
}
