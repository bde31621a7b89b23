/*
 * Turns the purchase screen's State into the ViewState the UI renders. Content becomes one of two
 * ContentState variants, and an error code becomes snackbar text with an optional action.
 * State.toViewState hands off to UiContentBase.toViewState and toSnackBarState. Each is called
 * only when its source is non-null, so a null uiContent or errorCode leaves that field null.
 */
package com.meltarix.portal.android.inapppurchase.ui

import com.meltarix.portal.android.inapppurchase.R
import com.meltarix.portal.android.inapppurchase.ui.model.OnePagerToggle
import com.meltarix.portal.android.inapppurchase.ui.model.Pricing
import com.meltarix.portal.android.lib.string.StringValue

/**
 * Only the first card's first offer is read. The result is null when there are no cards, when that
 * card's offerList is null or empty, or when its pricing is null.
 */
fun OnePagerToggle.pricingOfFirstOffer(): Pricing? {
    return this.cards.firstOrNull()?.offerList?.firstOrNull()?.pricing
}

fun State.toViewState(): ViewState {
    return ViewState(
        displayName = this.displayName,
        errorState = this.errorCode?.let { toSnackBarState(errorCode = it) },
        forceExposeEvent = this.forceExposeEvent,
        contentState = this.uiContent?.toViewState()
    )
}

fun UiContentBase.toViewState(): ContentState {
    // With no else branch this when compiles only because OnePagerUi and MultiLandingPageUi cover
    // every subtype of UiContentBase, so a new subtype needs its own branch here.
    return when (val content = this) {
        is OnePagerUi -> {
            ContentState.OnePagerState(
                isPlaceHolderData = content.isPlaceHolderData,
                productToggles = content.toggles,
                selectedToggle = content.selectedToggle
            )
        }

        is MultiLandingPageUi -> {
            ContentState.MultiLandingPageState(
                isPlaceHolderData = content.isPlaceHolderData,
                productPages = content.productDataList,
                selectedPage = content.selectedPage
            )
        }
    }
}

// Known error codes get a dedicated message; any other code shows the generic purchase error.
fun toSnackBarState(errorCode: Int): SnackbarState = when (errorCode) {
    // An already purchased item needs nothing more from the user, so this snackbar has no action.
    7 -> SnackbarState(
        message = StringValue.of(R.string.iap_error_already_purchased),
        action = null
    )

    // For a network failure, the snackbar's action opens the system network settings instead of
    // dismissing.
    12 -> {
        SnackbarState(
            message = StringValue.of(R.string.iap_error_network_connection),
            action = SnackbarState.SnackbarAction(
                StringValue.of(R.string.action_go_to_settings),
                Action.OpenNetworkSettings
            )
        )
    }

    // For request and parsing failures, the only action is close, which ends the activity with an
    // ExceptionThrown error result.
    100 -> {
        SnackbarState(
            message = StringValue.of(R.string.iap_facades_request_error_message),
            action = SnackbarState.SnackbarAction(
                StringValue.of(R.string.action_close),
                Action.CloseActivity(InAppPurchaseActivityResult.Error.ExceptionThrown)
            )
        )
    }

    110 -> {
        SnackbarState(
            message = StringValue.of(R.string.iap_raw_json_parsing_error_message),
            action = SnackbarState.SnackbarAction(
                StringValue.of(R.string.action_close),
                Action.CloseActivity(InAppPurchaseActivityResult.Error.ExceptionThrown)
            )
        )
    }

    else -> {
        // The raw code goes to the generic message as an argument, so unknown codes still reach
        // the user.
        SnackbarState(
            message = StringValue.of(R.string.iap_error_purchasing, errorCode),
            action = null
        )
    }
}
