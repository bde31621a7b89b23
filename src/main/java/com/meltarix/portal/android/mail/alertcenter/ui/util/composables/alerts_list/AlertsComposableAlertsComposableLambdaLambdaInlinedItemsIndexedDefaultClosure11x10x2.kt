package com.meltarix.portal.android.mail.alertcenter.ui.util.composables.alerts_list

/**
 * Content type of a list item, which is always null.
 */
class AlertsComposableAlertsComposableLambdaLambdaInlinedItemsIndexedDefaultClosure11x10x2(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reading the item keeps the bounds check, so an invalid index still throws.
        items[index]
        return null
    }
}
