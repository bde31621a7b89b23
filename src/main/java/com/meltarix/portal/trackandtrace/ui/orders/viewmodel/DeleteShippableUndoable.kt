/*
 * Undo record for a deleted shippable. The starred flag is read live from the box shared with the
 * delete step, not copied.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import com.meltarix.portal.trackandtrace.ui.orders.ShippableUndoable
import kotlin.jvm.internal.Ref

class DeleteShippableUndoable(
    override val genericOrderId: String,
    override val mailIds: List<String>,
    private val starred: Ref.BooleanRef,
) : ShippableUndoable {
    override val isStarred: Boolean
        get() = starred.element
}
