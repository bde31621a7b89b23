/*
 * Feeds a RecyclerView of product cards from a private list that setProducts replaces as a whole,
 * along with a flag marking the data as placeholder. Each bind hands the holder its item plus the
 * shared selected position, landscape flag and brand name. Every holder reports clicks to the one
 * ProductCallback given here.
 */
package com.meltarix.portal.android.inapppurchase.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.android.inapppurchase.R
import com.meltarix.portal.android.inapppurchase.data.ProductData

internal class ProductDataAdapter(
    private val productCallback: ProductCallback,
    private val brandName: String,
    private val isLandscape: Boolean,
) : RecyclerView.Adapter<ProductViewHolder>() {

    private val productData = mutableListOf<ProductData>()
    private var isPlaceHolderData = false
    /**
     * -1 means no card is selected, because no adapter position equals it.
     */
    private var currentlySelectedProduct = -1

    fun setProducts(placeHolderData: Boolean, productDataList: List<ProductData>) {
        isPlaceHolderData = placeHolderData
        productData.clear()
        productData.addAll(productDataList)
        // Marks positions from 0 up to the new list size as changed; for example, four new items
        // refresh positions 0 to 3.
        notifyItemRangeChanged(0, productDataList.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.product_card, parent, false),
            productCallback
        )
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.populate(
            currentlySelectedProduct,
            productData[position],
            isPlaceHolderData,
            isLandscape,
            brandName
        )
    }

    fun onProductSelected(selectedPosition: Int) {
        currentlySelectedProduct = selectedPosition
        notifyItemChanged(selectedPosition)
    }

    override fun getItemCount() = productData.size

}
