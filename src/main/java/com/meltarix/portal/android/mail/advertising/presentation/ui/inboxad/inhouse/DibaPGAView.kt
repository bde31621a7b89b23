/*
 * Shows an in-house ad image with a progress indicator on top. Each constructor inflates the same
 * layout into the frame and reads one corner radius from resources. loadImage then hands a URL to
 * Coil's shared loader at a fixed size with rounded corners and a placeholder. The progress bar is
 * shown when a request starts and hidden once it succeeds, fails or is cancelled.
 */
package com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.inhouse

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

import com.meltarix.portal.android.mail.advertising.R
import com.meltarix.portal.android.mail.mailutils.lazyBindView

class DibaPGAView : FrameLayout {

    /**
     * Pixel size from the dimension resource, converted to Float for RoundedCornersTransformation;
     * set once in whichever constructor runs.
     */
    private val imageCornerRadius: Float
    /**
     * Both views are resolved lazily on first use, which is only after a constructor has inflated
     * the layout.
     */
    private val imageView: ImageView by lazyBindView(this, R.id.pgaImage)
    private val progress: ProgressBar by lazyBindView(this, R.id.pgaProgress)

    constructor(context: Context) : super(context) {
        View.inflate(getContext(), R.layout.mail_list_inhouse_pga, this)
        imageCornerRadius = getContext().resources
            .getDimensionPixelSize(R.dimen.inhouse_mail_list_smadi_image_corner_radius)
            .toFloat()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), R.layout.mail_list_inhouse_pga, this)
        imageCornerRadius = getContext().resources
            .getDimensionPixelSize(R.dimen.inhouse_mail_list_smadi_image_corner_radius)
            .toFloat()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(getContext(), R.layout.mail_list_inhouse_pga, this)
        imageCornerRadius = getContext().resources
            .getDimensionPixelSize(R.dimen.inhouse_mail_list_smadi_image_corner_radius)
            .toFloat()
    }

    /**
     * Each call enqueues a new request targeting the same ImageView and does not keep the returned
     * Disposable. width and height fix the decoded size instead of letting Coil measure the view.
     */
    fun loadImage(imageUrl: String, width: Int, height: Int) {
        val imageLoader = SingletonImageLoader.get(imageView.context)

        val request = ImageRequest.Builder(imageView.context)
            .data(imageUrl)
            .target(imageView)
            .apply { this.size(width, height) }
            .transformations(RoundedCornersTransformation(imageCornerRadius))
            .placeholder(R.drawable.inhouse_smadi_image_placeholder)
            .listener(
                object : ImageRequest.Listener {
                    // The listener runs on each stage of this request only, so progress visibility
                    // follows the latest request's callbacks.
                    override fun onStart(request: ImageRequest) {
                        progress.visibility = VISIBLE
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        progress.visibility = GONE
                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        progress.visibility = GONE
                    }

                    override fun onCancel(request: ImageRequest) {
                        progress.visibility = GONE
                    }
                }
            )
            .build()

        imageLoader.enqueue(request)
    }
}
