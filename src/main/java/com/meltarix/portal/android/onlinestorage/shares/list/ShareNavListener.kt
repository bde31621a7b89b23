/*
 * Callback for reselecting a shares page, plus a mutable shown-to-user flag.
 */
package com.meltarix.portal.android.onlinestorage.shares.list

interface ShareNavListener {

    fun onItemReselected()

    var isShownToUser: Boolean
}
