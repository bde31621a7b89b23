// Stands in for MediaRouteSelector of androidx.mediarouter:mediarouter (not served: it is only on Google's repository):
// the selector the cast framework (CastContext.getMergedSelector) reads from its bundle of control categories and
// hands the cast button of a menu.
package androidx.mediarouter.media;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaRouteSelector {
    private static final String KEY_CONTROL_CATEGORIES = "controlCategories";

    private final List<String> controlCategories;

    private MediaRouteSelector(List<String> controlCategories) {
        this.controlCategories = controlCategories;
    }

    /** The selector kept in the bundle, or null for no bundle. */
    public static MediaRouteSelector fromBundle(Bundle bundle) {
        if (bundle == null) return null;
        ArrayList<String> categories = bundle.getStringArrayList(KEY_CONTROL_CATEGORIES);
        return new MediaRouteSelector(categories == null ? Collections.emptyList() : Collections.unmodifiableList(categories));
    }
}
