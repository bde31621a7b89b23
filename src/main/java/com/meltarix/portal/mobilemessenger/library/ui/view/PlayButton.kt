/*
 * A clickable frame that shows either a play icon or a progress spinner, both taken from an
 * inflated layout. Each constructor resolves the theme's selectable-item background and sets it as
 * the foreground, so touches get feedback over the children. Each then inflates the layout into
 * this frame. After that, setProgressEnabled switches which of the two children is visible.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.meltarix.portal.mobilemessenger.library.R

class PlayButton: FrameLayout {

    private lateinit var icon: View
    private lateinit var spinner: View

    constructor(context: Context): super(context) {
        val typedValue = TypedValue()
        // With resolveRefs true, the attribute is followed through references to a final resource
        // id, which is then loaded as a drawable.
        getContext().theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        foreground = ContextCompat.getDrawable(getContext(), typedValue.resourceId)
        // Passing this as the root attaches the layout's views directly as children of the frame.
        View.inflate(getContext(), R.layout.view_play_button, this)
        icon = findViewById(R.id.play_button_icon)
        spinner = findViewById(R.id.play_button_spinner)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        val typedValue = TypedValue()
        getContext().theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        foreground = ContextCompat.getDrawable(getContext(), typedValue.resourceId)
        View.inflate(getContext(), R.layout.view_play_button, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The children are looked up here, or in the constructor for a button built in code; an
        // inflated button must not get setProgressEnabled before inflation finishes, or the
        // lateinit fields throw.
        icon = findViewById(R.id.play_button_icon)
        spinner = findViewById(R.id.play_button_spinner)
    }

    fun setProgressEnabled(enabled: Boolean) {
        // The two children are always set to opposite states. INVISIBLE rather than GONE keeps the
        // hidden child's layout space, so the button does not resize when it switches.
        icon.visibility = if (enabled) View.INVISIBLE else View.VISIBLE
        spinner.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }
}
