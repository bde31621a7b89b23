/*
 * Puts the alert row in a preference list through a layout that hosts a ComposeView. The count and
 * click handler sit in fields that are read only when the row is bound. updateNotificationCount
 * therefore calls notifyChanged to make the list rebind and redraw with the new number. A handler
 * passed to onAlertPreferenceClick after the last bind takes effect only at the next rebind.
 */
package com.meltarix.portal.ui.preferences.alert_center

import android.content.Context
import android.util.AttributeSet

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.databinding.PreferenceAlertCenterNotificationBinding

class AlertCenterPreference : Preference {

    private var notificationCount: Int = 0
    private var onClick: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    )

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    init {
        layoutResource = R.layout.preference_alert_center_notification
    }

    private lateinit var binding: PreferenceAlertCenterNotificationBinding

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        binding = PreferenceAlertCenterNotificationBinding.bind(holder.itemView)
        // Content is set again on every bind, so a recycled view shows this preference's current
        // count and handler. A missing handler becomes a no-op.
        binding.composeViewAlert.setContent {
            AlertCenterAccountNotificationLayout(
                count = notificationCount,
                onClick = onClick ?: {},
            )
        }
    }

    fun onAlertPreferenceClick(onClick: () -> Unit) {
        this.onClick = onClick
    }

    fun updateNotificationCount(count: Int) {
        notificationCount = count
        notifyChanged()
    }
}
