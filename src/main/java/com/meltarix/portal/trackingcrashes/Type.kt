/*
 * Kinds a GenericBreadcrumb can be tagged with; DEFAULT applies when none is given.
 */
package com.meltarix.portal.trackingcrashes

enum class Type {
    DEFAULT, HTTP, NAVIGATION, USER
}
