/*
 * Applies each LoadingViewItem to the fragment, showing or hiding the loading view and signature
 * divider together and setting the hint text, and logs the mail id with each change. The
 * fragment's view fields are read with !!, so this must run only while those views exist.
 */
package com.meltarix.portal.ui.maildetails

import android.view.View

import com.meltarix.portal.ui.maildetails.viewitem.LoadingViewItem

import timber.log.Timber

internal class MailViewFragmentInitializeViewModelClosure1x19(private val mailId: Long, private val fragment: MailViewFragment) : Function1<LoadingViewItem, Unit> {
    override fun invoke(item: LoadingViewItem) {
        val newShowLoading = item.showLoading
        val newHintTextResourceId = item.hintTextResourceId

        Timber.d("Loading view for mail.id: %s, new showLoading state: %s", mailId, newShowLoading)
        fragment.loadingView!!.visibility = if (newShowLoading) View.VISIBLE else View.GONE
        fragment.signatureDivider!!.visibility = if (newShowLoading) View.VISIBLE else View.GONE
        // A resource id of 0 or below means no hint, so the text is cleared rather than set from
        // an invalid id.
        if (newHintTextResourceId > 0) {
            fragment.loadingTextView!!.setText(newHintTextResourceId)
        } else {
            fragment.loadingTextView!!.text = ""
        }
    }
}
