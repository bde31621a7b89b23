/*
 * Turns the purchase screen's State into the ViewState the UI renders. State.toViewState builds
 * the snackbar from errorCode and the content from uiContent, leaving either null when its source
 * is null. Int.toSnackBarState picks a message and an optional action for each response code.
 * UiContentBase.toViewState copies the landing-page or one-pager fields, and pricingOfFirstOffer
 * reads a toggle's leading price.
 */
@file:JvmName("ViewStateKt")

package com.meltarix.portal.android.inapppurchase.ui

import com.android.billingclient.api.BillingClient
import com.meltarix.portal.android.inapppurchase.R
import com.meltarix.portal.android.inapppurchase.ui.model.OnePagerToggle
import com.meltarix.portal.android.inapppurchase.ui.model.Pricing
import com.meltarix.portal.android.lib.string.StringValue

internal fun State.toViewState(): ViewState {
    val snackbarState = errorCode?.toSnackBarState()
    val contentState = uiContent?.toViewState()
    return ViewState(
        brandName = brandName,
        toolbarName = displayName,
        forceExposeEvent = forceExposeEvent,
        snackBarState = snackbarState,
        contentState = contentState,
    )
}

/**
 * Matched codes get their own message; any other code goes to else, so an unmatched 6 shows the
 * generic purchase error with 6 filled in.
 */
internal fun Int.toSnackBarState(): SnackbarState {
    return when (this) {
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
            SnackbarState(StringValue.of(R.string.iap_error_already_purchased), null)
        }

        BillingClient.BillingResponseCode.NETWORK_ERROR -> {
            SnackbarState(
                StringValue.of(R.string.iap_error_network_connection),
                SnackbarState.SnackbarAction(
                    actionLabel = StringValue.of(R.string.action_go_to_settings),
                    action = Action.OpenNetworkSettings,
                ),
            )
        }

        // Codes 110 and 100 are not BillingClient constants; both pair their message with a Close
        // action that ends the activity with ExceptionThrown.
        110 -> {
            SnackbarState(
                StringValue.of(R.string.iap_raw_json_parsing_error_message),
                SnackbarState.SnackbarAction(
                    actionLabel = StringValue.of(R.string.action_close),
                    action = Action.CloseActivity(InAppPurchaseActivityResult.Error.ExceptionThrown),
                ),
            )
        }

        100 -> {
            SnackbarState(
                StringValue.of(R.string.iap_facades_request_error_message),
                SnackbarState.SnackbarAction(
                    actionLabel = StringValue.of(R.string.action_close),
                    action = Action.CloseActivity(InAppPurchaseActivityResult.Error.ExceptionThrown),
                ),
            )
        }

        else -> {
            // No action is attached here, so the snackbar only shows the code.
            SnackbarState(
                StringValue.of(R.string.iap_error_purchasing, this@toSnackBarState),
                null,
            )
        }
    }
}

internal fun UiContentBase.toViewState(): ContentState {
    // With no else branch, this when compiles only while MultiLandingPageUi and OnePagerUi cover
    // every subtype, so a new subtype needs its own branch.
    return when (this@toViewState) {
        is MultiLandingPageUi -> {
            ContentState.MultiLandingPageState(
                isPlaceholder = isPlaceHolderData(),
                dataList = productDataList,
                selectedProduct = selectedPage,
            )
        }

        is OnePagerUi -> {
            ContentState.OnePagerState(
                isPlaceholder = isPlaceHolderData(),
                toggles = toggles,
                selectedToggle = selectedToggle,
            )
        }
    }
}

/**
 * Returns null when there are no cards, or the first card's offerList is null or empty.
 */
internal fun OnePagerToggle.pricingOfFirstOffer(): Pricing? {
    val firstPlan = cards.firstOrNull()
    val firstOffer = firstPlan?.offerList?.firstOrNull()
    return firstOffer?.pricing
}
