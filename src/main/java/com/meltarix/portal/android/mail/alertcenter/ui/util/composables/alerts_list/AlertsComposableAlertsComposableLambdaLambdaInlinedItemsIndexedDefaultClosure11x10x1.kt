package com.meltarix.portal.android.mail.alertcenter.ui.util.composables.alerts_list

/**
 * Key of a list item: the given key function applied to the index and the item at that index.
 */
class AlertsComposableAlertsComposableLambdaLambdaInlinedItemsIndexedDefaultClosure11x10x1(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * The key depends on both index and item, so a moved item can get a new key.
     */
    override operator fun invoke(index: Int): Any {
        // Throws when index is outside items.
        return key(index, items[index])
    }
}
