package com.meltarix.android.pcl.local

import android.app.AlarmManager
import android.content.Context
import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.meltarix.android.pcl.model.PCLMessage

class LocalPCLMessageBuilder(context: Context, val localPclIdProvider: LocalPclIdProvider) {

    /**
     * Kept so that the resource-id setters can resolve strings and entry names when they are
     * called, not when build runs.
     */
    val resources: Resources = context.resources

    private var titleString = ""
    private var messageString = ""
    private var firstActionString = ""
    private var firstAction = ""
    private var secondActionString = ""
    private var secondAction = ""
    private var isFirstActionHighlight = false
    private var isSecondActionHighlight = false
    private var iconDrawable: String? = null
    private var imageDrawable: String? = null
    private var showNewBadge = false
    private var displayFilterProvider: LocalPclDisplayFilterProvider? = null
    /**
     * Stays null here, so build always stamps the current time in seconds.
     */
    private var validFrom: Long? = null
    private var validUntil: Long? = null
    private var isImportant = false
    private var campaign = ""
    private var variant = ""
    private var pclType = 3
    private var displayType = 1

    fun setTitle(titleString: String): LocalPCLMessageBuilder {
        this.titleString = titleString
        return this
    }

    /**
     * The text is resolved right away, so later configuration changes do not affect it. An unknown
     * id makes getString throw Resources.NotFoundException.
     */
    fun setTitle(@StringRes titleStringRes: Int): LocalPCLMessageBuilder {
        setTitle(resources.getString(titleStringRes))
        return this
    }

    fun setMessage(messageString: String): LocalPCLMessageBuilder {
        this.messageString = messageString
        return this
    }

    fun setMessage(@StringRes messageStringRes: Int): LocalPCLMessageBuilder {
        setMessage(resources.getString(messageStringRes))
        return this
    }

    fun setFirstActionString(firstActionString: String): LocalPCLMessageBuilder {
        this.firstActionString = firstActionString
        return this
    }

    fun setFirstActionString(@StringRes firstActionStringRes: Int): LocalPCLMessageBuilder {
        setFirstActionString(resources.getString(firstActionStringRes))
        return this
    }

    fun setSecondActionString(secondActionString: String): LocalPCLMessageBuilder {
        this.secondActionString = secondActionString
        return this
    }

    fun setSecondActionString(@StringRes secondActionStringRes: Int): LocalPCLMessageBuilder {
        setSecondActionString(resources.getString(secondActionStringRes))
        return this
    }

    fun setFirstAction(firstAction: String): LocalPCLMessageBuilder {
        this.firstAction = firstAction
        return this
    }

    fun setSecondAction(secondAction: String): LocalPCLMessageBuilder {
        this.secondAction = secondAction
        return this
    }

    fun setFirstActionHighlight(firstActionHighlight: Boolean): LocalPCLMessageBuilder {
        isFirstActionHighlight = firstActionHighlight
        return this
    }

    fun setPclType(pclType: Int): LocalPCLMessageBuilder {
        this.pclType = pclType
        return this
    }

    fun setDisplayType(displayType: Int): LocalPCLMessageBuilder {
        this.displayType = displayType
        return this
    }

    /**
     * Stores a URI string rather than the resource id, so the value fits the message's iconUrl
     * field.
     */
    fun setIconDrawable(@DrawableRes iconDrawableRes: Int): LocalPCLMessageBuilder {
        iconDrawable = getImageUriForDrawable(iconDrawableRes)
        return this
    }

    fun setImageDrawable(@DrawableRes imageDrawableRes: Int): LocalPCLMessageBuilder {
        imageDrawable = getImageUriForDrawable(imageDrawableRes)
        return this
    }

    fun setDisplayFilterProvider(displayFilterProvider: LocalPclDisplayFilterProvider): LocalPCLMessageBuilder {
        this.displayFilterProvider = displayFilterProvider
        return this
    }

    fun setValidUntil(validUntil: Long): LocalPCLMessageBuilder {
        this.validUntil = validUntil
        return this
    }

    fun setImportant(important: Boolean): LocalPCLMessageBuilder {
        isImportant = important
        return this
    }

    fun setCampaign(campaign: String): LocalPCLMessageBuilder {
        this.campaign = campaign
        return this
    }

    fun setVariant(variant: String): LocalPCLMessageBuilder {
        this.variant = variant
        return this
    }

    fun getImageUriForDrawable(@DrawableRes drawableRes: Int): String {
        val res = resources
        return "local-res://" + res.getResourceEntryName(drawableRes)
    }

    /**
     * Each call creates a fresh PCLMessage from the current field values, so the builder can be
     * reused. Setters called after build do not affect messages that were already returned.
     */
    fun build(): PCLMessage {
        val pclMessage = PCLMessage()
        pclMessage.id = localPclIdProvider.pclId
        pclMessage.type = pclType
        pclMessage.displayType = displayType
        pclMessage.headline = titleString
        pclMessage.text = messageString
        pclMessage.firstActionText = firstActionString
        pclMessage.firstAction = firstAction
        pclMessage.secondActionText = secondActionString
        pclMessage.secondAction = secondAction
        pclMessage.isFirstActionHighlight = isFirstActionHighlight
        pclMessage.isSecondActionHighlight = isSecondActionHighlight
        pclMessage.iconUrl = iconDrawable
        pclMessage.imageUrl = imageDrawable
        pclMessage.isShowNewBadge = showNewBadge
        pclMessage.isImportant = isImportant
        // Null when no provider was set. Otherwise the filter JSON is fetched at this moment.
        pclMessage.displayFilter = displayFilterProvider?.getDisplayFilterJson()
        // Milliseconds are converted to seconds by integer division, which truncates. For example,
        // 5_500 ms becomes 5.
        pclMessage.validFrom = validFrom ?: System.currentTimeMillis() / 1000
        // The default lies 28 days ahead. INTERVAL_DAY is 86_400_000 ms, and 28 days is
        // 2_419_200_000 ms; this is added before dividing, giving now plus 2_419_200 s. A value
        // from setValidUntil is stored unconverted, so it shares this seconds unit only if the
        // caller passes seconds.
        pclMessage.validUntil = validUntil ?: (System.currentTimeMillis() + AlarmManager.INTERVAL_DAY * 28) / 1000
        pclMessage.campaign = campaign
        // Every built message starts out active.
        pclMessage.isActive = true
        pclMessage.variant = variant

        return pclMessage
    }

    companion object
}
