/*
 * Member-less interface, handed to the injection module by init.
 */
package com.meltarix.portal.android.mail.knownreceivers

interface KnownReceiversModuleAdapter
