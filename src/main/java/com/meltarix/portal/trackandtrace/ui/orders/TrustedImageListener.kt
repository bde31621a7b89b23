/*
 * Image request listener: a failed load hides the error progress bar and the holder's whole
 * trusted-images row, a successful load hides the success progress bar, and start and cancel do
 * nothing.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import android.view.View
import android.widget.ProgressBar
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

class TrustedImageListener(
    private val errorProgressBar: ProgressBar,
    private val holder: ShoppingListMailItemViewHolder,
    private val successProgressBar: ProgressBar
) : ImageRequest.Listener {
    override fun onCancel(request: ImageRequest) {}

    override fun onError(request: ImageRequest, result: ErrorResult) {
        errorProgressBar.visibility = View.GONE
        holder.trustedImagesRowLinearLayout.visibility = View.GONE
    }

    override fun onStart(request: ImageRequest) {}

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        successProgressBar.visibility = View.GONE
    }
}
