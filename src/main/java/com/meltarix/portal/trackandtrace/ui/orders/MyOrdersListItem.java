package com.meltarix.portal.trackandtrace.ui.orders;

/**
 * Marker for the elements shown in the my orders list.
 */
public interface MyOrdersListItem{

}
