/*
 * Forwards each SmartHeaderFragmentData value to the fragment's onSmartHeaderLiveData, making one
 * call for each value received.
 */
package com.meltarix.portal.mailview.ui

internal class MailViewFragmentInitializeViewModelClosure1x17(
    private val fragment: MailViewFragment,
) : (SmartHeaderFragmentData) -> Unit {

    override fun invoke(headerData: SmartHeaderFragmentData) {
        fragment.onSmartHeaderLiveData(headerData)
    }
}
