package com.meltarix.portal.commands.mail.rest;

import java.util.Arrays;
import java.util.Collections;

import java.util.List;

/**
 * Builds a list of the two given elements.
 */
public final class SendDispositionNotificationRestCommand$$ExternalSyntheticBackport0
{
    /**
     * Returns a two-element list of the arguments in the given order, used as a column projection.
     */
    public static List asList(Object first, Object second) {
        return Collections.unmodifiableList(Arrays.asList(first, second));
    }
}
