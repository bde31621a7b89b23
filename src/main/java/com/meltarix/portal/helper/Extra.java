package com.meltarix.portal.helper;

/**
 * This class is deprecated. DON'T add more constants in this class. DON'T reference this class in new code.
 */
@Deprecated
public class Extra {

    private Extra() {}

    /**
     * Intent extra keys that must stay unchanged while existing senders and receivers use them.
     */
    public static final String FROM_NOTIFICATION    = "FROM_NOTIFICATION";
    public static final String ACCOUNT_UUID         = "ACCOUNT_UUID";

    public static final String INBOX_ONLY           = "INBOX_ONLY";

}
