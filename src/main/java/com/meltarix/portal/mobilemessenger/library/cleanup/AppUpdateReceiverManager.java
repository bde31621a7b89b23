/*
 * Declares one callback taking a Context and the received Intent.
 */
package com.meltarix.portal.mobilemessenger.library.cleanup;

import android.content.Context;
import android.content.Intent;

public interface AppUpdateReceiverManager {
	void doOnUpdate(Context context, Intent intent);
}
