/*
 * Asynchronous result callback for buddy queries: either a list of Buddy for a domain, or an
 * error.
 */
package com.meltarix.portal.mobilemessenger.protocol;

import java.util.List;

public interface BuddyListener {

    void onError(Throwable t);

    void onSuccess(String domain, List<Buddy> result);
}
