/*
 * Lets callers ask a single yes-or-no question: whether ads should be blocked.
 */
package com.meltarix.portal.ads;

public interface AdBlocker {

    boolean shouldBlockAds();
}
