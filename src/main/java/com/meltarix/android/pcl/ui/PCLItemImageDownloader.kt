package com.meltarix.android.pcl.ui

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide

class PCLItemImageDownloader {

    fun downloadImageUrl(view: ImageView, imageUrl: String?) {
        if (imageUrl != null && imageUrl.startsWith("http")) {
            Glide.with(view).load(imageUrl).into(view)
        } else if (imageUrl != null && imageUrl.startsWith("local-res://")) {
            val context = view.context
            view.setImageResource(getDrawableResourceId(context, imageUrl.removePrefix("local-res://")))
        }
    }

    /**
     * getIdentifier returns 0 when no drawable has that name.
     */
    fun getDrawableResourceId(context: Context, drawableName: String) =
        context.resources.getIdentifier(drawableName, "drawable", context.packageName)


}
