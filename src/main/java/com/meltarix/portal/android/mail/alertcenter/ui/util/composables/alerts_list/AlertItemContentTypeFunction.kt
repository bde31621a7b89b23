package com.meltarix.portal.android.mail.alertcenter.ui.util.composables.alerts_list

internal class AlertItemContentTypeFunction(
    private val items: List<Any>,
) : Function1<Int, Any?> {
    // All items share the default (null) content type; the lookup only checks the index.
    override fun invoke(index: Int): Any? {
        // Evaluated only so an out-of-range index fails here as it would in the item lookup.
        items[index]
        return null
    }
}
