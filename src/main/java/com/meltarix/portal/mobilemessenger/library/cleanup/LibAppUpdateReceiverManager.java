/*
 * Implements the update callback by ignoring both arguments and only scheduling the clean-up job
 * to run.
 */
package com.meltarix.portal.mobilemessenger.library.cleanup;

import android.content.Context;
import android.content.Intent;

import com.meltarix.portal.mobilemessenger.library.service.UpdateCleanUpJob;

public class LibAppUpdateReceiverManager implements AppUpdateReceiverManager {

	@Override
	public void doOnUpdate(Context context, Intent intent) {
		UpdateCleanUpJob.scheduleRun();
	}
}
