/*
 * Exception whose message joins request name and code, for example "search_404".
 */
package com.meltarix.portal.core.restmail.sync

class ResponseCodeException(requestName: String, responseCode: Int) :
    Exception("${requestName}_$responseCode")
