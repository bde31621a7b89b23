package com.meltarix.portal.ui.maildetails.mailheader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meltarix.portal.android.lib.commands.RxCommandExecutor
import com.meltarix.portal.core.controller.rest.CommandsProvider
import com.meltarix.portal.util.viewmodel.Event
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * View Model for {@link RfcHeaderDialogFragment}
 * that downloads the RFC headers of a mail and handles the results.
 *
 */
class RfcHeaderFragmentViewModel(
	private val rxCommandExecutor: RxCommandExecutor,
	private val commandProvider: CommandsProvider
) : ViewModel() {

	/**
	 * postValue is used so results delivered off the main thread reach observers safely.
	 */
	val headersMapLiveData = MutableLiveData<List<RfcHeader>>()
	/**
	 * The payload carries no data; Event wraps it so one error is shown once to an observer.
	 */
	val errorMessageLiveData = MutableLiveData<Event<Any>>()
	private var headerDownloadDisposable: Disposable? = null

	/**
	 * @see ViewModel.onCleared
	 */
	override fun onCleared() {
		// Disposing stops a running download from posting after the fragment is gone.
		headerDownloadDisposable?.dispose()
	}

	/**
	 * Loads the RFC headers for the mail.
	 *
	 * @param mailId mail whose headers we want to download
	 * @param accountId account to download the headers for
	 */
	fun loadHeaders(mailId: Long, accountId: Long) {
		val downloadMessageRFCHeaderCommand = commandProvider.getDownloadMessageRFCHeaderCommand(accountId, mailId)

		// A later call overwrites the handle, so only the latest download is disposed in
		// onCleared.
		headerDownloadDisposable = rxCommandExecutor.asyncObservable(downloadMessageRFCHeaderCommand)
			.subscribe(
				{
					// Each map entry becomes one row, keeping the order the map iterates in.
					headersMapLiveData.postValue(it.map { mapEntry ->
						RfcHeader(mapEntry.key, mapEntry.value)
					})
				},
				{
					errorMessageLiveData.postValue(Event(Any()))
					Timber.e(it, "Error loading message rfc headers")
				}
			)
	}
}
