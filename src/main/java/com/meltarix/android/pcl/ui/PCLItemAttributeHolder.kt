/*
 * Derives display values for one PCL message item (texts, view visibilities and colors) once, at
 * construction, from the message and the colors passed in, and forwards button clicks. Each click
 * first tells the optional callback that the PCL closed, then hands the message and the pressed
 * action to the item view model.
 */
package com.meltarix.android.pcl.ui

import android.view.View

import com.meltarix.android.pcl.model.PCLMessage

class PCLItemAttributeHolder(private val pclItemViewModel: PCLItemViewModel, val pclMessage: PCLMessage,
                             private val pclActionCallbackListener: PCLActionCallback?,
                             normalButtonTextColor: Int,
                             buttonHighlightTextColor: Int,
                             titleTextColor: Int,
                             importantTitleTextColor: Int) {

    val titleText: String? = pclMessage.headline
    val contentText: String? = pclMessage.text
    val imageUrl: String? = pclMessage.imageUrl
    val leftButtonText: String? = pclMessage.firstActionText
    val rightButtonText: String? = pclMessage.secondActionText
    /**
     * Null or empty text gives GONE, so the view takes no layout space; a message without second
     * action text hides the right button.
     */
    val contentTextVisibility: Int = if (contentText.isNullOrEmpty()) View.GONE else View.VISIBLE
    val leftButtonVisibility: Int = if (leftButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
    val rightButtonVisibility: Int = if (rightButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
    val newBadgeVisibility: Int = if (pclMessage.isShowNewBadge) View.VISIBLE else View.GONE
    val leftButtonTextColor: Int = if (pclMessage.isFirstActionHighlight) buttonHighlightTextColor else normalButtonTextColor
    val rightButtonTextColor: Int = if (pclMessage.isSecondActionHighlight) buttonHighlightTextColor else normalButtonTextColor
    /**
     * The titleTextColor on the right is the constructor parameter, not this property, since
     * parameters take precedence in initializers.
     */
    val titleTextColor: Int = if (pclMessage.isImportant) importantTitleTextColor else titleTextColor

    fun onLeftButtonClicked() {
        // Closing is signalled before the action runs; a null listener only skips this step.
        if (pclActionCallbackListener != null) {
            pclActionCallbackListener.onPCLClosed()
        }

        pclItemViewModel.actionButtonClick(pclMessage, PclActionType.FIRST_ACTION)
    }

    fun onRightButtonClicked() {
        if (pclActionCallbackListener != null) {
            pclActionCallbackListener.onPCLClosed()
        }

        pclItemViewModel.actionButtonClick(pclMessage, PclActionType.SECOND_ACTION)
    }
}
