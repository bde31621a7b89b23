/*
 * Holds a reply's error field. tokenErrorWrapper also parses HTTP error bodies into this class.
 */
package com.meltarix.portal.mobilemessenger.gateway.token;

public class RestResult {

    private String error;

    protected RestResult(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }

}
