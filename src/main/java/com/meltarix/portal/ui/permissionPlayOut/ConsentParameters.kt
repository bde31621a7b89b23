/*
 * Holds the consent fields shared by every consent parameter type. The values are copied from a
 * BaseParameters bundle at construction, so each subclass only declares its own extra field.
 * Jackson annotations shape the serialized form: email is written as customer_email, and
 * mobileAppPurchase is left out when it is null. The outer class and the bundle are both
 * Serializable.
 */
package com.meltarix.portal.ui.permissionPlayOut

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

abstract class ConsentParameters(
    baseParameters: BaseParameters
) : Serializable {
    /**
     * The annotation targets the getter, so the JSON name comes from the property accessor, and
     * the property is open so a subclass may override it.
     */
    @get:JsonProperty("customer_email")
    open val email: String = baseParameters.email

    /**
     * This is the only nullable field, and NON_NULL makes Jackson drop it from the output instead
     * of writing null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val mobileAppPurchase: Boolean? = baseParameters.mobileAppPurchase
    val mobileAppPurchaseUrl: String = baseParameters.mobileAppPurchaseUrl
    val uaId: String = baseParameters.uaId
    val euconsent: String = baseParameters.euconsent
    val appEnvironment: String = baseParameters.appEnvironment
    val nativeAppName: String = baseParameters.nativeAppName
    val nativeAppVersion: String = baseParameters.nativeAppVersion
    val applicationArea: String = baseParameters.applicationArea
    val brand: String = baseParameters.brand
    val abrand: String = baseParameters.abrand
    val addressCountry: String = baseParameters.addressCountry

    /**
     * Each field is read once during ConsentParameters construction and copied into the property
     * of the same name.
     */
    data class BaseParameters(
        /***
         The customer's email address.
         ***/
        val email: String,

        val mobileAppPurchase: Boolean?,

        val mobileAppPurchaseUrl: String,

        val uaId: String,

        /***
         Euconsent
         ***/
        val euconsent: String,

        val appEnvironment: String,

        /***
         The identifier of the app to which the user belongs.
         ***/
        val nativeAppName: String,

        /***
         Native app version.
         ***/
        val nativeAppVersion: String,

        val applicationArea: String,

        /***
         Domain, eg "gmx"
         ***/
        val brand: String,

        /***
         Also domain, eg "gmx"
         ***/
        val abrand: String,

        /***
         User country
         ***/
        val addressCountry: String
    ) : Serializable
}
