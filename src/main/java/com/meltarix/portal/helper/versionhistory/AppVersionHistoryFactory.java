/*
 * Declares how an AppVersionHistory is obtained for a given Android Context.
 */
package com.meltarix.portal.helper.versionhistory;

import android.content.Context;

public interface AppVersionHistoryFactory {

    AppVersionHistory appVersionHistoryInfo(Context context);
}
