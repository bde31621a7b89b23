package com.meltarix.portal.core;

import java.util.ArrayList;

/**
 * List of Items describing what information a fetch request should retrieve.
 */
public class FetchProfile extends ArrayList<FetchProfile.Item> {

    /**
     * All available items that can be fetched for a list of Messages.
     */
    public enum Item {
        /**
         * Values of the enum that callers add to the profile list to select what gets fetched.
         */
        FLAGS, ENVELOPE, STRUCTURE, BODY_SANE, BODY
    }

}
