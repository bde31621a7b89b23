/*
 * Immutable event carrying a code taken from an SMS, with value equality on that code.
 */
package com.meltarix.portal.mobilemessenger.library.events;

public class SmsCodeReceivedEvent {

    public final String receivedCode;

    public SmsCodeReceivedEvent(String extractedCode) {
        receivedCode = extractedCode;
    }

    @SuppressWarnings("PMD:SimplifyBooleanReturns")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means an instance of a subclass never equals an instance of this
        // class.
        if (o == null || getClass() != o.getClass()) return false;

        SmsCodeReceivedEvent that = (SmsCodeReceivedEvent) o;

        // Dereferences receivedCode, so an event built with a null code throws
        // NullPointerException here and in hashCode.
        return receivedCode.equals(that.receivedCode);
    }

    @Override
    public int hashCode() {
        return receivedCode.hashCode();
    }

    @Override
    public String toString() {
        return "SmsCodeReceivedEvent{" + "receivedCode='" + receivedCode + '\'' + '}';
    }
}
