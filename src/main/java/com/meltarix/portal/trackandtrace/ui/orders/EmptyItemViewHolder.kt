/*
 * Wraps a list row view and adds no binding logic of its own.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EmptyItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
