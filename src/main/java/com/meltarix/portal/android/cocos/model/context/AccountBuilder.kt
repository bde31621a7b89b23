/*
 * Collects account fields through chained setters and builds an Account only once both brand and
 * isPaymail have been set. Each setter changes this builder and returns it, so the calls can come
 * in any order. build logs a warning and returns null when a required field is missing, checking
 * brand first.
 */
package com.meltarix.portal.android.cocos.model.context

import com.meltarix.portal.android.cocos.model.context.types.AccountBrand
import timber.log.Timber

class AccountBuilder {
    private var brand: AccountBrand? = null
    private var isPaymail: Boolean? = null
    /**
     * Calling putProperty again with the same key keeps only the last value.
     */
    private var properties: MutableMap<String, Any> = mutableMapOf()


    fun setBrand(brand: AccountBrand): AccountBuilder {
        this.brand = brand
        return this
    }

    fun setIsPaymail(isPaymail: Boolean): AccountBuilder {
        this.isPaymail = isPaymail
        return this
    }

    fun putProperty(key: String, value: Any): AccountBuilder {
        this.properties[key] = value
        return this
    }

    fun build(): Account? {
        if (brand == null) {
            Timber.w("AccountBrand needs to be set")
            return null
        }

        if (isPaymail == null) {
            Timber.w("isPaymail needs to be set")
            return null
        }


        // The Account gets a copy of the map, so later putProperty calls on this builder do not
        // change this Account's properties.
        return Account(brand as AccountBrand, isPaymail as Boolean, properties.toMap())
    }
}
