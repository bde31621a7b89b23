package com.meltarix.portal.android.lib.ott

/**
 * Exception thrown as soon as an OTT request returns HTTP errors.
 */
class OttRequestError : OttException()
