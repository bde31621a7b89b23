/*
 * Immutable pair of a process id and a number verification code; note that the constructor takes
 * the process id first.
 */
package com.meltarix.portal.mobilemessenger.gateway.registration;

public class CodeVerificationData {

    private final String numberVerificationCode;
    private final String processId;

    public CodeVerificationData(final String processId, final String numberVerificationCode) {
        this.processId = processId;
        this.numberVerificationCode = numberVerificationCode;
    }
}
