/*
 * Shows one onboarding page: an image loaded with Glide and a text, both taken from the
 * OnboardingPageModel stored in the fragment's arguments.
 */
package com.meltarix.portal.android.onlinestorage.advertising.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.meltarix.portal.android.onlinestorage.module.R

class OnboardingPage : Fragment() {
    lateinit var model: OnboardingPageModel
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reading the model from the arguments still works after recreation, since the system
        // restores arguments but not constructor state; requireArguments throws if getInstance was
        // bypassed.
        model = requireArguments()[KEY_MODEL] as OnboardingPageModel
        val view = inflater.inflate(R.layout.cloud_fragment_onboarding_page, container, false)
        val imageView = view.findViewById<ImageView>(R.id.image)
        // With no disk or memory caching, each view creation loads the drawable again and nothing
        // stays cached afterwards, and fitCenter scales it to fit the view.
        Glide.with(view)
            .load(model.largeImage)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .fitCenter()
            .into(imageView)
        val textView = view.findViewById<TextView>(R.id.text)
        textView.text = getText(model.text)
        return view
    }

    companion object {
        const val KEY_MODEL = "KEY_MODEL"
        fun getInstance(model: OnboardingPageModel): OnboardingPage {
            val onboardingPage = OnboardingPage()
            val args = Bundle()
            args.putParcelable(KEY_MODEL, model)
            onboardingPage.arguments = args
            return onboardingPage
        }
    }
}
