/*
 * Exposes the known receivers repository to code outside this module.
 */
package com.meltarix.portal.android.mail.knownreceivers

interface KnownReceiversComponent {

    val knownReceiversRepo: KnownReceiversRepo
}
