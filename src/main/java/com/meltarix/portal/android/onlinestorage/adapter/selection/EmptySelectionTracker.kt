/*
 * A selection tracker that does nothing, for lists where selection is not used. Every query
 * reports that nothing is selected. Observers and saved state are ignored, and select and toggle
 * report that nothing changed. clearSelection alone returns true, as if there had been something
 * to clear.
 */
package com.meltarix.portal.android.onlinestorage.adapter.selection

import android.os.Bundle
import androidx.recyclerview.selection.SelectionTracker
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource

internal class EmptySelectionTracker : CloudSelectionTracker<Resource> {

    override fun getSelectedResource(): Resource? = null
    override fun getSelectedResources(): Set<Resource> = emptySet()
    override fun getSelectedResourcesCount() = 0

    override fun isSelected(resource: Resource?): Boolean = false

    override fun hasSelection() = false
    override fun areAllItemsSelected() = false

    override fun addObserver(observer: SelectionTracker.SelectionObserver<*>) = Unit
    override fun onSaveInstanceState(state: Bundle) = Unit
    override fun onRestoreInstanceState(state: Bundle?) = Unit

    override fun select(resource: Resource): Boolean = false
    override fun selectAll(): Unit = Unit
    override fun toggleSelection(resource: Resource): Boolean = false
    override fun clearSelection(): Boolean = true
}
