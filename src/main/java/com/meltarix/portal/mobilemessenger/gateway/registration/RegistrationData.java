/*
 * Holds a mobile number together with a process id generated once at construction. The id is made
 * from 16 SecureRandom bytes rendered as hex and split by dashes in UUID layout. It never changes
 * for an instance, so callers can read it back after the object has been sent.
 */
package com.meltarix.portal.mobilemessenger.gateway.registration;

import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.security.SecureRandom;
import java.util.Random;

/**
 * The messenger account data
 */
public class RegistrationData {
    public static final int PROCESS_ID_LENGTH = 36;
    private static final int[] DASHES_IN_ID = {8, 4, 4, 4};
    private static final Random RANDOM_GENERATOR = new SecureRandom();

    private final String processId;
    private final String mobileNumber;

    public RegistrationData(String mobileNumber) {
        this.mobileNumber = mobileNumber;
        this.processId = generateProcessId();
    }

    public static String generateProcessId() {
        // Process id: 16 random bytes as hex
        byte[] bytes = new byte[16];
        RANDOM_GENERATOR.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(StringUtils.toHex(bytes));
        // Insert dashes in UUID layout (8-4-4-4-12)
        int offset = 0;
        // Each dash goes after the next group length plus the dashes already inserted, which puts
        // them at indices 8, 13, 18 and 23 and leaves a final group of 12. With 32 hex digits the
        // result is 36 characters.
        for (int dashesAt : DASHES_IN_ID) {
            offset = offset + dashesAt;
            sb.insert(offset, '-');
            offset++;
        }
        return sb.toString();
    }

    public String getProcessId() {
        return processId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
