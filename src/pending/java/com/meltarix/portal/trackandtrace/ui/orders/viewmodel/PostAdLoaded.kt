/*
 * Hands the finished ad load result to _adsLoaded through postValue.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import com.meltarix.portal.android.mail.advertising.domain.inboxad.AdLoadFinished

fun ShoppingListViewModel.postAdLoaded(adLoaded: AdLoadFinished) = _adsLoaded.postValue(adLoaded)
