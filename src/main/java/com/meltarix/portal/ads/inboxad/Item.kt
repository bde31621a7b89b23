/*
 * Base type for list entries that carry an internal date.
 */
package com.meltarix.portal.ads.inboxad

abstract class Item(
    open val internalDate: Long
)
