/*
 * Hosts a Compose product card inside a RecyclerView item view and rebuilds that content on every
 * populate call. To decide whether its card is selected, the holder compares the adapter's
 * selected position with its own bindingAdapterPosition. Purchase and contract clicks go to the
 * shared ProductCallback.
 */
package com.meltarix.portal.android.inapppurchase.ui

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.android.inapppurchase.R
import com.meltarix.portal.android.inapppurchase.data.ProductData
import com.meltarix.portal.android.looksui.LooksTheme

internal class ProductViewHolder(
    view: View,
    private val productCallback: ProductCallback
) : RecyclerView.ViewHolder(view) {

    /**
     * Looked up once per holder, so the inflated layout must contain a ComposeView with this id.
     */
    private val composeView = view.findViewById<ComposeView>(R.id.compose_view)

    fun populate(
        currentlySelectedProduct: Int,
        productData: ProductData,
        isPlaceHolder: Boolean,
        isLandscape: Boolean,
        brandName: String
    ) {
        // Setting the content again on every bind makes a recycled holder show the new item
        // instead of the one it showed before.
        composeView.setContent {
            LooksTheme {
                Column(modifier = Modifier.fillMaxSize()) {
                    ProductCard(
                        productData = productData,
                        isLoading = isPlaceHolder,
                        selected = currentlySelectedProduct == bindingAdapterPosition,
                        isLandscape = isLandscape,
                        brandName = brandName,
                        onClickOpenContract = { url -> productCallback.onOpenContractClick(url) },
                        onPurchaseClick = { productId -> productCallback.onPurchaseClick(productId) }
                    )
                }
            }
        }
    }
}
