/*
 * Callback fired after a dismissal request matched the stored message and cleared storage.
 */
package com.meltarix.portal.modules

interface AttentionMessageSharedPreferencesListener {
    fun onAttentionMessageDismissRequired()
}
