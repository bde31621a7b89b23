/*
 * Shows a dialog that lists the RFC headers of one mail. newInstance puts the mail and account ids
 * into the arguments, and onCreate injects dependencies, gets the view model and reads those ids
 * back. DialogFragment calls onCreateDialog before onCreateView; onCreateDialog inflates the
 * layout into dialogView, and onCreateView hands that same view back. In onViewCreated, observers
 * push either the header list or a single error row into the adapter. Each onStart attaches the
 * adapter and asks the view model to load the headers again.
 */
package com.meltarix.portal.mailview.mailheader

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.mailview.MailViewModule
import com.meltarix.portal.mailview.R
import com.meltarix.portal.util.viewmodel.EventObserver

import java.util.Objects

import javax.inject.Inject

private const val MAIL_ID_ARGUMENT_KEY = "mail_id"

private const val ACCOUNT_ID_ARGUMENT_KEY = "account_id"

class RfcHeaderDialogFragment : DialogFragment() {

    /**
     * The -1 values only last until onCreate. If an argument key is missing, Bundle.getLong
     * returns 0, not -1.
     */
    private var mailId: Long = -1L
    private var accountId: Long = -1L
    private lateinit var viewModel: RfcHeaderFragmentViewModel
    private lateinit var dialogView: View

    @Inject
    lateinit var tracker: Tracker

    @Inject
    lateinit var rfcHeaderFragmentViewModelFactory: RfcHeaderFragmentViewModelFactory

    private val listAdapter: RfcHeaderFragmentListAdapter = RfcHeaderFragmentListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before the next line, because the view model factory is an
        // injected field.
        MailViewModule.mailViewComponent.inject(this)
        viewModel = ViewModelProvider(this, rfcHeaderFragmentViewModelFactory).get(RfcHeaderFragmentViewModel::class.java)

        // If there are no arguments at all, error throws IllegalStateException. Use newInstance so
        // that both ids are always present.
        arguments?.let {
            mailId = it.getLong(MAIL_ID_ARGUMENT_KEY)
            accountId = it.getLong(ACCOUNT_ID_ARGUMENT_KEY)
        } ?: error("Please supply necessary arguments")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return activity?.let { activity ->
            val inflater = activity.layoutInflater
            // The view is inflated without a parent and kept in a field, because onCreateView
            // returns this exact instance.
            dialogView = inflater.inflate(R.layout.rfc_dialog_view, null)

            val builder = MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.mail_rfc_headers_dialog_title)
                .setPositiveButton(R.string.close) { _, _ ->
                    viewModel.trackCloseRfcLayer(tracker, accountId, mailId)
                    // Dismissing with state loss allowed means the click does not throw if the
                    // host has already saved its instance state.
                    dismissAllowingStateLoss()
                }
            builder.setView(dialogView)
            builder.create()
        } ?: error("Activity cannot be null")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return dialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are bound to viewLifecycleOwner, so they are removed when the dialog's
        // view is destroyed.
        viewModel.headersMapLiveData.observe(viewLifecycleOwner) {
            listAdapter.setData(it)
        }

        viewModel.errorMessageLiveData.observe(viewLifecycleOwner, EventObserver {
            // An error replaces the list with a single row that has an empty name and the
            // localized error text.
            listAdapter.setData(listOf(RfcHeader("", Objects.requireNonNull(getString(R.string.mail_rfc_headers_dialog_error)))))
        })
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // The list is looked up through the dialog, because the layout lives in the dialog's
            // content.
            val rfcHeaderListRecyclerView = dialog.findViewById<RecyclerView>(R.id.rfcHeaderList)

            rfcHeaderListRecyclerView.adapter = listAdapter
            // This runs on every onStart, so the headers are reloaded each time the dialog becomes
            // visible again, for example after the app returns from the background.
            viewModel.loadHeaders(mailId, accountId)
        }
    }

    companion object {
        const val TAG = "RfcHeaderFragment"

        @JvmStatic
        fun newInstance(mailId: Long, accountId: Long): RfcHeaderDialogFragment {
            val fragment = RfcHeaderDialogFragment()
            val args = Bundle()
            args.putLong(MAIL_ID_ARGUMENT_KEY, mailId)
            args.putLong(ACCOUNT_ID_ARGUMENT_KEY, accountId)
            fragment.arguments = args
            return fragment
        }
    }
}
