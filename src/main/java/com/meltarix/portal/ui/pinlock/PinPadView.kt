/*
 * Turns a RecyclerView into a three-column keypad that collects a pin of up to four digits. Cell
 * clicks arrive through PinPadClickClickListener and update the entered string. They then move the
 * indicator dots and notify the PinLockChangeListener. Both the dots view and the listener are
 * optional properties set from outside, and when either is null its part of the flow is skipped.
 * Key spacing comes from styled attributes, with dimension resources as defaults.
 */
package com.meltarix.portal.ui.pinlock

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.mail.R

class PinPadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle), PinPadClickClickListener {

    private val pinLength = DEFAULT_PIN_LENGTH
    private lateinit var adapter: PinLockAdapter
    /**
     * The digits typed so far, in order; its length drives both the dots and which callback fires.
     */
    private var enteredPin = ""
    private var horizontalSpacing: Int = 0
    private var verticalSpacing: Int = 0
    var indicatorDotsView: ScreenLockIndicatorDotsView? = null
    var pinLockChangeListener: PinLockChangeListener? = null

    companion object {
        private const val DEFAULT_PIN_LENGTH = 4
    }

    init {
        // The same PinLockView attribute set is read by ScreenLockIndicatorDotsView for its dot
        // entries.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.PinLockView, 0, 0)

        try {
            horizontalSpacing = typedArray.getDimension(
                R.styleable.PinLockView_pinLockKeypadHorizontalSpacing,
                context.resources.getDimension(R.dimen.default_horizontal_spacing)
            ).toInt()
            verticalSpacing = typedArray.getDimension(
                R.styleable.PinLockView_pinLockKeypadVerticalSpacing,
                context.resources.getDimension(R.dimen.default_vertical_spacing)
            ).toInt()
        } finally {
            typedArray.recycle()
        }

        initView()
    }

    private fun initView() {
        // The column count 3 is also passed to ItemSpaceDecoration below.
        layoutManager = GridLayoutManager(context, 3)
        adapter = PinLockAdapter(this)
        setAdapter(adapter)
        addItemDecoration(ItemSpaceDecoration(horizontalSpacing, verticalSpacing, 3))
        overScrollMode = OVER_SCROLL_NEVER
    }

    override fun onNumberClicked(value: Int) {
        // Example: with "12" entered, pressing 3 gives "123" and onChanged(3, "123"), and then
        // pressing 4 gives "1234" and onComplete. Further digits are not appended and only repeat
        // onComplete with the same pin.
        if (enteredPin.length < pinLength) {
            enteredPin += "$value"
            indicatorDotsView?.updateDot(enteredPin.length)
            pinLockChangeListener?.apply {
                if (enteredPin.length == pinLength) {
                    onComplete(enteredPin)
                } else {
                    onChanged(enteredPin.length, enteredPin)
                }
            }
        } else {
            pinLockChangeListener?.onComplete(enteredPin)
        }
    }

    override fun onDrawableButtonClicked(value: Int) {
        when (value) {
            PinLockAdapter.BIOMETRIC_KEY_VALUE -> {
                pinLockChangeListener?.onBiometricAuthenticationRequest()
            }
            PinLockAdapter.DELETE_KEY_VALUE -> {
                if (enteredPin.isNotEmpty()) {
                    enteredPin = enteredPin.substring(0, enteredPin.length - 1)
                    indicatorDotsView?.updateDot(enteredPin.length)
                    pinLockChangeListener?.apply {
                        // Removing the last digit makes no onChanged call; the dots were already
                        // cleared, because updateDot(0) resets them.
                        if (enteredPin.isEmpty()) {
                            clearEnteredPin()
                        } else {
                            onChanged(enteredPin.length, enteredPin)
                        }
                    }
                }
            }
            else -> {
                // Any value other than the two sentinels is rejected with IllegalAccessException.
                throw IllegalAccessException("key value does not exist in the keyset of the pinpad")
            }
        }
    }

    private fun clearEnteredPin() {
        enteredPin = ""
    }

    /**
     * Clears both the dots and the stored digits; clearing only one would leave them out of step.
     */
    fun reset() {
        indicatorDotsView?.reset()
        clearEnteredPin()
    }

    fun shakeIndicators() {
        indicatorDotsView?.shakeIndicators()
    }

    /**
     * Needs init to have run, since adapter is lateinit; the key's cell remains as an invisible
     * gap.
     */
    fun hideBioMetricKey() {
        adapter.hideBiometricKey()
    }
}
