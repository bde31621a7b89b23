/*
 * A bottom-sheet dialog that reads an OptInData from its arguments and fills its layout with that
 * data's texts, icon and link. It reports display, link clicks and button clicks to a callback
 * taken from the host context in onAttach. Every report is tagged BOTTOM_SHEET. If the host does
 * not provide a callback, the clicks still dismiss the sheet but nothing is reported.
 */
package com.meltarix.portal.android.optin

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The opt-in as a bottom sheet: the texts, icon and link of its [OptInData] and two buttons, no checkbox.
 */
class OptInBottomSheetFragment : BottomSheetDialogFragment() {

    private var optInCallback: OptInCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? OptInCallbackProvider)?.let { optInCallback = it.getOptInCallback() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This throws if there are no arguments, or if the parcelable under this key is missing or
        // not an OptInData.
        val data = checkNotNull(arguments).getParcelable<Parcelable>("KEY_OPT_IN_DATA_PARCELABLE") as OptInData
        val view = inflater.inflate(R.layout.popup_bottom_sheet, container, false)
        // The data decides whether back presses and outside taps may dismiss the sheet.
        isCancelable = data.cancelable
        view.findViewById<TextView>(R.id.optInTitleTextView).text = data.getTitleText(resources)
        view.findViewById<TextView>(R.id.optInTextTextView).text = data.getMessageText(resources)
        view.findViewById<TextView>(R.id.optInLinkTextView).apply {
            text = data.getLinkSpannedText(resources)
            // LinkMovementMethod makes the link spans in the text respond to touches.
            movementMethod = LinkMovementMethod.getInstance()
            setOnClickListener { optInCallback?.onOptInPrivacyLinkClicked(OptInType.BOTTOM_SHEET) }
        }
        view.findViewById<ImageView>(R.id.optInIconImageView).setImageResource(data.iconRes)
        view.findViewById<Button>(R.id.optInPositiveButton).apply {
            text = data.getPositiveButtonText(resources)
            // The callback is told before dismiss, so it runs while the fragment is still shown.
            setOnClickListener { optInCallback?.onOptInPositiveButtonClicked(OptInType.BOTTOM_SHEET); dismiss() }
        }
        view.findViewById<Button>(R.id.optInNegativeButton).apply {
            text = data.getNegativeButtonText(resources)
            setOnClickListener { optInCallback?.onOptInNegativeButtonClicked(false, OptInType.BOTTOM_SHEET); dismiss() }
        }
        // This is reported on every view creation, so a recreated fragment reports display again.
        optInCallback?.onOptInDisplayed(OptInType.BOTTOM_SHEET)
        return view
    }
}
