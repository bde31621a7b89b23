/*
 * Each instance is one row of the media detail screen, built from a shared layout with a title, a
 * subtitle, an icon, two text buttons and an external-link marker. The constructor inflates that
 * layout, caches its child views, wires the buttons, adds the row to the parent and hides it.
 * Subclasses implement update to turn their data into setData calls and to show or hide the row. A
 * button is visible only while it has a listener, whatever text it carries.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.aspect

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.meltarix.portal.android.onlinestorage.module.R

abstract class AspectViewHolder<T>(
        inflater: LayoutInflater,
        parent: ViewGroup,
        clickListener: android.view.View.OnClickListener? = null,
        isActionLeavingApp: Boolean = false,
        onClickListenerSecondary: android.view.View.OnClickListener? = null
) {

    private lateinit var tvTitle: TextView
    private lateinit var tvSubtitle: TextView
    private lateinit var icIcon: ImageView
    private lateinit var tvButton: TextView
    private lateinit var tvButtonSecondary: TextView
    private lateinit var ivExternal: ImageView

    /**
     * Property initializers and init blocks run in declaration order, so this inflation assigns
     * the lateinit view fields before the init block calls setOnClickListener; moving it below
     * init would make that call throw an uninitialized-property error.
     */
    val view: View = inflateView(inflater, parent)

    val resources: Resources = parent.resources

    init {
        setOnClickListener(clickListener, isActionLeavingApp, onClickListenerSecondary)
        parent.addView(view)
        // Rows start hidden; each subclass's update decides whether its data is worth showing.
        setVisible(false)
    }

    abstract fun update(data: T)

    private fun inflateView(inflater: LayoutInflater, parent: ViewGroup): View {
        // The view is inflated with attachToRoot false, so the parent's layout params apply, and
        // init adds it to the parent itself.
        val view = inflater.inflate(R.layout.cloud_media_detail_aspect, parent, false)
        tvTitle = view.findViewById(R.id.title)
        tvSubtitle = view.findViewById(R.id.subtitle)
        icIcon = view.findViewById(R.id.icon)
        tvButton = view.findViewById(R.id.button_0)
        tvButtonSecondary = view.findViewById(R.id.button_1)
        ivExternal = view.findViewById(R.id.external_icon)
        return view
    }

    fun setData(title: String, subtitle: String? = null, @DrawableRes icon: Int, buttonText: String? = null, secondaryButtonText: String? = null) {
        tvTitle.text = title
        tvSubtitle.text = subtitle
        icIcon.setImageResource(icon)
        tvButton.text = buttonText
        tvButtonSecondary.text = secondaryButtonText
    }

    fun setVisible(visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Passing null for a listener hides that button, so rows with nothing to click show no empty
     * button.
     */
    fun setOnClickListener(onClickListener: android.view.View.OnClickListener?, isActionLeavingApp: Boolean = false, onClickListenerSecondary: android.view.View.OnClickListener? = null) {
        tvButton.setOnClickListener(onClickListener)
        tvButton.visibility = if (onClickListener == null) View.GONE else View.VISIBLE
        ivExternal.visibility = if (isActionLeavingApp) View.VISIBLE else View.GONE
        tvButtonSecondary.setOnClickListener(onClickListenerSecondary)
        tvButtonSecondary.visibility = if (onClickListenerSecondary == null) View.GONE else View.VISIBLE
    }
}
