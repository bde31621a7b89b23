/*
 * Builds an item key by passing an index and its item to the supplied key function.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.util.composables.alerts_list

internal class AlertItemKeyFunction(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
