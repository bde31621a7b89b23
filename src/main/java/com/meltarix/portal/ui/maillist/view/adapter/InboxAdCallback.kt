/*
 * Receives the item id of an inbox ad once its removal animation ends.
 */
package com.meltarix.portal.ui.maillist.view.adapter

interface InboxAdCallback {
    fun onInboxAdRemoveAnimationFinished(itemId: Long)
}
