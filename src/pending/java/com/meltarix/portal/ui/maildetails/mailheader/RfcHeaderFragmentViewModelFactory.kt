/*
 * Builds a RfcHeaderFragmentViewModel for a ViewModelProvider, passing on the executor and
 * commands provider this factory was constructed with. Any other requested class is rejected.
 */
package com.meltarix.portal.ui.maildetails.mailheader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.lib.commands.RxCommandExecutor
import com.meltarix.portal.core.controller.rest.CommandsProvider

/**
 * A {@link ViewModelProvider.Factory}
 * for creating instances of the {@link RfcHeaderFragmentViewModel}.
 *
 */
class RfcHeaderFragmentViewModelFactory(
	private val rxCommandExecutor: RxCommandExecutor,
	private val commandsProvider: CommandsProvider
) : ViewModelProvider.Factory {

	/**
	 * @see ViewModelProvider.Factory.create
	 */
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// This passes for RfcHeaderFragmentViewModel itself or any supertype, such as ViewModel,
		// so the unchecked cast below always holds.
		if (modelClass.isAssignableFrom(RfcHeaderFragmentViewModel::class.java)) {
			@Suppress("UNCHECKED_CAST")
			return RfcHeaderFragmentViewModel(rxCommandExecutor, commandsProvider) as T
		}

		throw IllegalArgumentException("Only RfcHeaderFragmentViewModel can be created by this factory")
	}
}
