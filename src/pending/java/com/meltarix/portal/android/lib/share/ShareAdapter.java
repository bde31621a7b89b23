package com.meltarix.portal.android.lib.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melletix.k9.R;
import com.meltarix.portal.android.lib.brand.Brand;
import com.meltarix.portal.android.lib.brand.BrandHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class implements a simple {@link android.widget.ListAdapter} that holds a list of installed
 * apps. It is used by the {@link com.meltarix.portal.android.lib.share.ShareDialog}.
 */
public class ShareAdapter extends BaseAdapter {

    @SuppressWarnings("unused")
    public static final String TAG = "ShareAdapter";

    /** Holds the package manager instance */
    private PackageManager packageManager;

    /** Holds all resolved activity infos */
    private LinkedList<ActivityInfo> packages;

    /** True if one of the brand apps is installed */
    private boolean hasAtLeastOneBrandAppInstalled = false;

    /**
     * Creates a new {@link ShareAdapter}.
     *
     * @param context the current context
     * @param shareIntent the intent to share
     * @param brand the brand to check for brand apps
     * @param preferredPrviders apps which can be used to show
     */
    public ShareAdapter(Context context, Intent shareIntent, Brand brand, String[] preferredPrviders) {
        packages = new LinkedList<ActivityInfo>();
        packageManager = context.getPackageManager();

        // Arrays.asList throws on a null array, so callers must pass at least an empty array; an
        // empty array leaves only the "more" entry.
        List<String> preferedApplicationsAsList = Arrays.asList(preferredPrviders);
        List<ResolveInfo> infos = packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        String[] brandApps = BrandHelper.getBrandApps(brand);

        for (ResolveInfo info : infos) {
            String currentPackage = info.activityInfo.packageName;

            // Only activities whose package is in the preferred list are kept, so a brand app that
            // is installed but not preferred does not count as installed here.
            if (preferedApplicationsAsList.contains(currentPackage)) {
                packages.add(info.activityInfo);

                // The flag is only set, never cleared, so one preferred brand app is enough to
                // switch the dialog to the custom list.
                if (!hasAtLeastOneBrandAppInstalled && BrandHelper.isPackageInArray(currentPackage, brandApps)) {
                    hasAtLeastOneBrandAppInstalled = true;
                }
            }
        }

        // Sorts by descending weight, so higher weights come first; Collections.sort is stable, so
        // equal weights keep the order returned by the package manager.
        Collections.sort(packages, new Comparator<ActivityInfo>() {

            @Override
            public int compare(ActivityInfo lhs, ActivityInfo rhs) {
                int weight1 = BrandHelper.getAppWeightForSorting(lhs.packageName);
                int weight2 = BrandHelper.getAppWeightForSorting(rhs.packageName);

                // Compares instead of subtracting the weights, which avoids int overflow for
                // weights of opposite sign.
                if (weight1 < weight2) {
                    return 1;
                } else if (weight1 > weight2) {
                    return -1;
                }

                return 0;
            }
        });
    }

    /** @return true if there is at least one brand application installed on this device */
    public boolean hasAtLeastOneBrandAppInstalled() {
        return hasAtLeastOneBrandAppInstalled;
    }

    @Override
    public int getCount() {
        /* Plus one is needed because we display "more" as last entry */
        return packages.size() + 1;
    }

    /**
     * Positions 0 to size-1 map to activities and position size maps to null; callers must treat
     * null as the "more" entry.
     */
    @Override
    public ActivityInfo getItem(int position) {
        /* The last item should display the other apps label and is indicated by a null value */
        if (position == packages.size()) {
            return null;
        } else {
            return packages.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            // Inflated without a parent, so layout parameters from the root of share_item are not
            // applied.
            convertView = inflater.inflate(R.layout.share_item, null);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.title);
        ActivityInfo info = getItem(position);

        if(info == null) {
            textView.setText(R.string.share_dialog_more);
            // Clears any icon left on a recycled view that earlier showed an app.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        } else {
            textView.setText(info.applicationInfo.loadLabel(packageManager));
            textView.setCompoundDrawablesWithIntrinsicBounds(info.applicationInfo.loadIcon(packageManager), null, null, null);
        }

        return convertView;
    }
}
