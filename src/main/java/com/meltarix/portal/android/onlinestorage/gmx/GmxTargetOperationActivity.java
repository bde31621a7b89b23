/*
 * Adds no members and behaves exactly like TargetOperationActivity.
 */
package com.meltarix.portal.android.onlinestorage.gmx;

import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity;

public class GmxTargetOperationActivity extends TargetOperationActivity {
}
