package com.meltarix.portal.ui.maildetails.mailheader

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.util.viewmodel.observeEvent
import de.alritor.mobile.android.mail.R
import javax.inject.Inject

private const val MAIL_ID_ARGUMENT_KEY = "mail_id"
private const val ACCOUNT_ID_ARGUMENT_KEY = "account_id"

/**
 * A {@link DialogFragment} for displaying the RFC headers of an email.
 *
 */
class RfcHeaderDialogFragment : DialogFragment() {
	/**
	 * Root view for the dialog.
	 */
	private lateinit var dialogView: View

	@Inject
	lateinit var tracker: Tracker

	private lateinit var viewModel: RfcHeaderFragmentViewModel

	/**
	 * An [ViewModelProvider.Factory] for creating ViewModels
	 */
	@Inject
	lateinit var rfcHeaderFragmentViewModelFactory: RfcHeaderFragmentViewModelFactory

	/**
	 * The mail id to load the headers for.
	 */
	private var mailId: Long = -1

	/**
	 * The account id the mail belongs to.
	 */
	private var accountId: Long = -1

	/**
	 * An [androidx.recyclerview.widget.RecyclerView.Adapter] implementation for binding the rfc headers
	 * in a list to the UI hierarchy.
	 */
	private val listAdapter: RfcHeaderFragmentListAdapter = RfcHeaderFragmentListAdapter()

	/**
	 * @see Fragment.onCreate
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Injection must run before the tracker and the view model factory are used below; both
		// are lateinit and would throw if read first.
		ComponentProvider.getApplicationComponent().inject(this)

		viewModel = ViewModelProvider(this, rfcHeaderFragmentViewModelFactory)
			.get(RfcHeaderFragmentViewModel::class.java)

		// Missing arguments fail fast here; a bundle without the keys still yields 0 for both ids,
		// not -1.
		arguments?.let {
			mailId = it.getLong(MAIL_ID_ARGUMENT_KEY)
			accountId = it.getLong(ACCOUNT_ID_ARGUMENT_KEY)
		} ?: throw IllegalArgumentException("Please supply necessary arguments")

		// This runs in onCreate, so it fires again each time the fragment is recreated.
		tracker.callTracker(accountId, MailTrackerSections.MAILVIEW_RFC_HEADERS_DIALOG)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val activity: Activity? = activity
		activity?.let {
			val inflater = it.layoutInflater
			// Null parent because the dialog builder, not a container, owns the view's layout.
			dialogView = inflater.inflate(R.layout.rfc_dialog_view, null)
			return MaterialAlertDialogBuilder(it)
				.setTitle(R.string.mail_rfc_headers_dialog_title)
				.setPositiveButton(R.string.close) { _, _ -> dismissAllowingStateLoss() }
				.setView(dialogView)
				.create()
		}
		throw IllegalStateException("Activity cannot be null")
	}

	/**
	 * The view inflated in onCreateDialog is handed back here so onViewCreated receives the same
	 * view the dialog shows; onCreateDialog runs first.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return dialogView
	}

	/**
	 * @see Fragment.onViewCreated
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewModel.headersMapLiveData.observe(viewLifecycleOwner, Observer { listOfHeaders ->
			listAdapter.setData(listOfHeaders)
		})

		// An error shows as a single row with an empty key, which the view holder renders without
		// the key label.
		viewModel.errorMessageLiveData.observeEvent(viewLifecycleOwner) {
			val message = getString(R.string.mail_rfc_headers_dialog_error)
			listAdapter.setData(listOf(RfcHeader("", message)))
		}
	}

	/**
	 * @see DialogFragment.onStart
	 */
	override fun onStart() {
		super.onStart()
		if (dialog != null) {
			// The list lives inside the dialog, so it is looked up through the dialog rather than
			// the fragment view.
			dialog!!.findViewById<RecyclerView>(R.id.rfcHeaderList).adapter = listAdapter
			// Each onStart starts a fresh download, so returning to the dialog reloads the
			// headers.
			viewModel.loadHeaders(mailId, accountId)
		}
	}

	companion object {
		const val TAG = "RfcHeaderFragment"

		/**
		 * Creates a new Fragment instance for the desired mail and account
		 *
		 * @param mailId id of the mail to load the headers for
		 * @param accountId id of the account to which the mail belongs to
		 * @return a new [RfcHeaderDialogFragment]
		 */
		@JvmStatic
		fun newInstance(mailId: Long, accountId: Long): RfcHeaderDialogFragment {
			val fragment = RfcHeaderDialogFragment()
			val args = Bundle()
			args.apply {
				putLong(MAIL_ID_ARGUMENT_KEY, mailId)
				putLong(ACCOUNT_ID_ARGUMENT_KEY, accountId)
			}
			fragment.arguments = args
			return fragment
		}
	}
}
