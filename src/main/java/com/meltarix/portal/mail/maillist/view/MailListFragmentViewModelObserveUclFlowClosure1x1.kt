/*
 * Suspend callback that mirrors each received message into two live-data holders and requests
 * display info for it.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.android.pcl.model.PCLMessage

internal class MailListFragmentViewModelObserveUclFlowClosure1x1(
    private val viewModel: MailListFragmentViewModel
) : suspend (PCLMessage?) -> Unit {

    override suspend fun invoke(message: PCLMessage?) {
        // Null is posted to both holders as well, but only a non-null message reaches the use
        // case, which needs its id.
        viewModel._pclMessage.postValue(message)
        viewModel._pclActionDelegateLiveData.postValue(message)
        if (message != null) {
            viewModel.uclUseCase.createUclDisplayInfo(message.id, true)
        }
    }
}
