/*
 * Callback that MailListItemAnimator calls with the item id once an inbox ad row finishes its
 * remove animation.
 */
package com.meltarix.portal.mail.maillist.view.adapter

interface InboxAdCallback {
    fun onInboxAdRemoveAnimationFinished(itemId: Long)
}
