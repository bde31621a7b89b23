package com.meltarix.portal.android.lib.brand;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meltarix.portal.android.lib.widget.BrandedActivityChooserModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * This class loads the installed apps of the current brand
 * and uses their weights according to BrandHelper.
 */
public class BrandedActivitySorter implements BrandedActivityChooserModel.ActivitySorter {

    /**
     * The context to retrieve the own package name.
     */
    private Context mContext;

    /**
     * Constructor
     *
     * @param context Context to retrieve the own package name.
     */
    public BrandedActivitySorter(Context context) {
        mContext = context;
    }

    @Override
    public void sort(Intent intent, List<BrandedActivityChooserModel.ActivityResolveInfo> activities, List<BrandedActivityChooserModel.HistoricalRecord> historicalRecords) {
        // The brand is derived from this app's own package name, so the ordering depends on which
        // branded app hosts the chooser.
        final Brand brand = BrandHelper.detectBrand(mContext.getPackageName());
        final String[] brandApps = BrandHelper.getBrandApps(brand);
        final List<String> brandAppList = Arrays.asList(brandApps);

        final int size = activities.size();
        for (int i = 0; i < size; i++) {
            BrandedActivityChooserModel.ActivityResolveInfo activity = activities.get(i);
            String packageName = activity.resolveInfo.activityInfo.packageName;
            // The brand's storage app is excluded and gets weight 0 like any non-brand app, even
            // though it belongs to the brand.
            if (brandAppList.contains(packageName) && !BrandHelper.getStorageApp(brand).equals(packageName)) {
                activity.weight = BrandHelper.getAppWeightForSorting(packageName);
            } else {
                // The weight is reset explicitly so that weights from an earlier sort do not carry
                // over.
                activity.weight = 0.0f;
            }
        }

        // Sort the activities by the new weight
        Collections.sort(activities);

        // print them for debugging
        for (int i = 0; i < size; i++) {
            Log.i("SORTER", "Sorted: " + activities.get(i));
        }
    }
}
