package com.meltarix.portal.mail.maillist.view

import com.meltarix.android.pcl.model.PCLMessage

/**
 * Publishes the received PCL message and, if there is one, creates its UCL display info.
 *
 * @param pclMessage the received message, may be null
 */
private suspend fun MailListFragmentViewModel.observeUclMessage(pclMessage: PCLMessage?) {
    // Null is posted as well, so observers see a cleared message; UCL display info is created only
    // for a non-null message.
    _pclMessage.postValue(pclMessage)
    _pclActionDelegateLiveData.postValue(pclMessage)
    pclMessage?.let {
        uclUseCase.createUclDisplayInfo(it.id, true)
    }
}
