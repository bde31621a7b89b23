/*
 * Forwards each SmartHeaderFragmentData value unchanged to the fragment's onSmartHeaderLiveData
 * callback.
 */
package com.meltarix.portal.ui.maildetails

internal class MailViewFragmentInitializeViewModelClosure1x17(private val fragment: MailViewFragment) : Function1<SmartHeaderFragmentData, Unit> {
    override fun invoke(p1: SmartHeaderFragmentData) {
        fragment.onSmartHeaderLiveData(p1)
    }

}
