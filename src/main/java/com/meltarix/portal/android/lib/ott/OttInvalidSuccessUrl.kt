package com.meltarix.portal.android.lib.ott

/**
 * is thrown when final URL has a wrong format.
 *
 * @constructor
 *
 * @param message optional message.
 */
public class OttInvalidSuccessUrl(message: String) : OttException(message)
