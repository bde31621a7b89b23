/*
 * Shows a remote image with rounded corners from an inflated layout, with a progress bar while it
 * loads. The constructor inflates the layout and reads the corner radius. loadImage then enqueues
 * a request on the shared image loader, and the request's listener switches the progress bar on
 * and off.
 */
package com.meltarix.portal.mail.maillist.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import coil3.SingletonImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import coil3.transform.RoundedCornersTransformation

import com.meltarix.portal.android.mail.mailutils.lazyBindView
import com.meltarix.portal.mail.maillist.R

class DibaPGAView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView: ImageView by lazyBindView(R.id.pgaImage)
    private val progress: ProgressBar by lazyBindView(R.id.pgaProgress)
    private val imageCornerRadius : Float

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    init {
        // Inflates the layout into this FrameLayout so the image and progress views exist as
        // children before loadImage looks them up.
        inflate(context, R.layout.diba_pga, this)
        // Read once as pixels and stored as a Float, since the rounded-corner transformation takes
        // a Float radius.
        imageCornerRadius =  context.resources.getDimensionPixelSize(R.dimen.mail_list_smadi_image_corner_radius).toFloat()
    }

    fun loadImage(imageUrl: String, width: Int, height: Int) {
        SingletonImageLoader.get(imageView.context)
            .enqueue(ImageRequest
                .Builder(imageView.context)
                .data(imageUrl)
                .target(imageView)
                .apply {
                    // Requests the image at the caller's width and height in pixels instead of the
                    // view's measured size.
                    size(width, height)
                    transformations(RoundedCornersTransformation(imageCornerRadius))
                    placeholder(R.drawable.smadi_image_placeholder)
                    // Shows the spinner when the request starts and hides it on success, error or
                    // cancellation, so it does not stay visible after the request ends.
                    listener(object : ImageRequest.Listener {
                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            progress.visibility = View.GONE
                        }

                        override fun onStart(request: ImageRequest) {
                            progress.visibility = View.VISIBLE
                        }

                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            progress.visibility = View.GONE
                        }

                        override fun onCancel(request: ImageRequest) {
                            progress.visibility = View.GONE
                        }
                    })
                }
                .build())
    }
}
