package com.meltarix.portal.trackandtrace.ui.orders

/**
 * View types for ShoppingRecyclerViewAdapter
 */
const val VIEW_TYPE_ORDER = 1
/**
 * Values are not in display order and 2 is unused; each must stay distinct because RecyclerView
 * keys holders on it.
 */
const val VIEW_TYPE_ORDER_AD = 5
const val VIEW_TYPE_MAIL = 4
private const val VIEW_TYPE_NETWORK_STATE = 3
const val VIEW_TYPE_EMPTY = 6
const val VIEW_TYPE_GOOGLE_AD = 7
const val VIEW_ITEM_SECTION_HEADER = 8
const val VIEW_TYPE_META_NATIVE_AD = 9
const val VIEW_TYPE_META_BANNER_AD = 10
