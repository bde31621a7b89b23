package com.meltarix.portal.android.mail.tracking2.internal.dsl.builder

import com.meltarix.portal.android.mail.tracking2.dsl.scope.AnalyticsComponentScope
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.model.AnalyticsComponent
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent

/**
 * A final builder for building [AnalyticsComponent] model.
 * Builder is final.
 *
 * @property path Path of business component.
 * @property name (optional) Name of business component.
 * @property variant (optional) Variant of the component.
 * @property label (optional) Label of the component.
 * @property state (optional) State of business component.
 */
internal class AnalyticsComponentBuilder(val path: AnalyticsEvent.ComponentPath) : AnalyticsComponentScope {

    var name: String? = null
        private set

    var variant: String? = null
        private set

    var label: String? = null
        private set

    var state: String? = null
        private set

    /**
     * Overwrites all three attributes together, so passing null clears a value set by an earlier
     * call.
     */
    override fun attributes(name: String?, variant: String?, label: String?) {
        this.name = name
        this.variant = variant
        this.label = label
    }

    override fun state(value: String?) {
        state = value
    }

    /**
     * Fields that were never set stay null in the built component; only path is required.
     */
    fun build(): AnalyticsComponent = AnalyticsComponent(
        path = path,
        name = name,
        variant = variant,
        label = label,
        state = state,
    )
}
