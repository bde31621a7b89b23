/*
 * A stored mail uid with its synced flag, compared against remote results by virtual-folder syncs.
 */
package com.meltarix.portal.core.restmail.sync

class VirtualMailItem(val uid: String, val isSynced: Boolean)
