/*
 * A RecyclerView adapter that shows a list of feature descriptions. Each entry gets an inflated
 * list-item view, and the view holder binds the description to it.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding.featurelist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.mail.R

/**
 * Lists the features of an onboarding page.
 */
internal class OnboardingFeatureRecyclerViewAdapter : RecyclerView.Adapter<PermissionFeatureDescriptionViewHolder>() {

    private var features: List<PermissionFeatureDescription> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(features: List<PermissionFeatureDescription>) {
        // The list is replaced whole and every row is redrawn, so no change animations run; an
        // empty list shows nothing.
        this.features = features
        notifyDataSetChanged()
    }

    /**
     * Inflating against the parent with attachToRoot false keeps the layout's params and leaves
     * attaching the view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionFeatureDescriptionViewHolder =
        PermissionFeatureDescriptionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.onboarding_feature_list_item, parent, false)
        )

    override fun onBindViewHolder(holder: PermissionFeatureDescriptionViewHolder, position: Int) {
        holder.bind(features[position])
    }

    override fun getItemCount(): Int = features.size
}
