/*
 * Pairs a changed child's resource id with its parent's resource id.
 */
package com.meltarix.portal.android.onlinestorage.push

data class WritableShareChangedChild(val resourceId: String, val parentResourceId: String)
