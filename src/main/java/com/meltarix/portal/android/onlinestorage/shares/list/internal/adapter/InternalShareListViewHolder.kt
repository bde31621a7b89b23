/*
 * Shows one shared resource as a row in the internal shares list. It reuses the common resource
 * row binding, then dims the row when the share has expired and replaces the info line with the
 * share's expiration text. Its label provider is injected from the application component while the
 * holder is constructed, so it is ready before the first bind.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.meltarix.portal.android.onlinestorage.adapter.AbstractResourceViewHolder
import com.meltarix.portal.android.onlinestorage.adapter.ResourceViewHolder
import com.meltarix.portal.android.onlinestorage.glide.ListGlideRequestBuilderProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.shares.ShareLabelsProvider
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen

import javax.inject.Inject

import kotlin.jvm.JvmStatic

internal class InternalShareListViewHolder(
    itemView: View,
    glideRequestBuilderProvider: ListGlideRequestBuilderProvider,
    onItemClickListener: AbstractResourceViewHolder.OnItemClickListener?,
) :
    ResourceViewHolder(
        itemView,
        glideRequestBuilderProvider,
        onItemClickListener,
        FileOpenScreen.INTERNAL_SHARES,
    ) {
    @Inject
    lateinit var shareLabelsProvider: ShareLabelsProvider

    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override fun bind(
        resource: Resource,
        isSelected: Boolean,
        isInSelectionMode: Boolean,
        isSharingExperience2026Enabled: Boolean,
    ) {
        // The base bind runs first so that the alpha and info text set below override whatever it
        // put there.
        super.bind(resource, isSelected, isInSelectionMode, isSharingExperience2026Enabled)
        setAlphaForExpiredShares(resource)
        // Forced visible on every bind so the expiration line shows even if the base binding hid
        // it.
        info.setVisibility(View.VISIBLE)
        info.text = shareLabelsProvider.getShareExpirationFullText(resource.shareExpirationDateMillis)
    }

    private fun setAlphaForExpiredShares(resource: Resource) {
        // Both outcomes are assigned, so a recycled row that showed an expired share returns to
        // full opacity for an active one.
        contentContainer.alpha = if (shareExpirityDecider.isExpired(resource.shareExpirationDateMillis)) {
            0.5f
        } else {
            1f
        }
    }

    companion object {
        /**
         * Exposed as a static method for Java callers; it inflates the common file row layout
         * without attaching it.
         */
        @JvmStatic
        fun create(
            parent: ViewGroup,
            glideRequestBuilderProvider: ListGlideRequestBuilderProvider,
            onItemClickListener: AbstractResourceViewHolder.OnItemClickListener?,
        ): InternalShareListViewHolder {
            val context = parent.context
            val layoutInflater = LayoutInflater.from(context)
            val view = layoutInflater.inflate(R.layout.cloud_row_base_file_list, parent, false)
            return InternalShareListViewHolder(view, glideRequestBuilderProvider, onItemClickListener)
        }
    }
}
