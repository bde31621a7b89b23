package com.meltarix.portal.trackandtrace.ui.orders;

/**
 * Default list item to display a PCL view.
 */
public class MyOrdersListHeader implements MyOrdersListItem {

}
