package com.meltarix.portal.android.lib.ott

/**
 * Exception thrown as soon as an OTT request returns an HTTP response to fail on.
 */
class OttRequestFail : OttException()
