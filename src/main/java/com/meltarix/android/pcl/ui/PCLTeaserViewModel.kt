/*
 * Presents one message as a teaser, copying its display fields once at construction and sending
 * button clicks to the delegate. Each click first tells the optional callback listener that the
 * teaser closed, then calls the delegate. Equality and hashing cover only the delegate, the
 * message and the colour, so the listener does not affect them.
 */
package com.meltarix.android.pcl.ui

import android.view.View
import com.meltarix.android.pcl.model.PCLMessage

class PCLTeaserViewModel(
    private val actionDelegate: PCLActionDelegate,
    private val pclMessage: PCLMessage,
    val settingsButtonColor: Int
) {
    var pclActionCallbackListener: PCLActionCallback? = null

    val headlineText: String? = pclMessage.headline
    private val action: String? = pclMessage.firstAction
    val actionText: String? = pclMessage.firstActionText
    val imageUrl: String? = pclMessage.imageUrl
    val iconUrl: String? = pclMessage.iconUrl
    /**
     * Prefers the subtitle and falls back to the body text when the subtitle is null.
     */
    val text: String? = pclMessage.subtitle ?: pclMessage.text

    /**
     * True only when both the link and its label are present, so a label with no link hides the
     * button.
     */
    val hasAction: Boolean
        get() = action != null && actionText != null

    val actionButtonVisibility: Int
        get() = if (hasAction) View.VISIBLE else View.GONE

    fun onActionButtonClicked() {
        pclActionCallbackListener?.onPCLClosed()
        actionDelegate.executeFirstAction(pclMessage)
    }

    fun onCloseButtonClicked() {
        pclActionCallbackListener?.onPCLClosed()
        actionDelegate.executeClose(pclMessage, PCLCloseSource.ACTION)
    }

    /**
     * Compares the same three fields that hashCode combines, which keeps equal objects hashing
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PCLTeaserViewModel) return false

        if (actionDelegate != other.actionDelegate) return false
        if (pclMessage != other.pclMessage) return false
        return settingsButtonColor == other.settingsButtonColor
    }

    override fun hashCode(): Int {
        var result = actionDelegate.hashCode()
        result = 31 * result + pclMessage.hashCode()
        result = 31 * result + settingsButtonColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "PCLTeaserViewModel(actionDelegate=$actionDelegate, pclMessage=$pclMessage, " +
            "settingsButtonColor=$settingsButtonColor)"
    }
}
