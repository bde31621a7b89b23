// Stands in for MediaRouteActionProvider of androidx.mediarouter:mediarouter (not served: it is only on Google's
// repository): the action provider of a menu's cast item, which the cast framework (CastButtonFactory) gives the route
// selector of its cast devices. The item shows only while a route matching the selector is available; no media route
// provider runs here, so none ever is and the item stays hidden (as on a device without cast devices in reach).
package androidx.mediarouter.app;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.view.ActionProvider;
import androidx.mediarouter.media.MediaRouteSelector;

public class MediaRouteActionProvider extends ActionProvider {
    private MediaRouteSelector selector;

    /** Called by the menu inflater for an item naming this class as its action provider. */
    public MediaRouteActionProvider(Context context) {
        super(context);
    }

    public void setRouteSelector(MediaRouteSelector selector) {
        if (selector == null) throw new IllegalArgumentException("selector must not be null");
        this.selector = selector;
        refreshVisibility();
    }

    @Override
    public boolean overridesItemVisibility() {
        return true;
    }

    /** Whether a route matching the selector is available: there are no routes without a media route provider. */
    @Override
    public boolean isVisible() {
        return false;
    }

    /** The cast button; it opens the route chooser, which has nothing to offer without routes. */
    @Override
    public View onCreateActionView() {
        return new ImageButton(getContext());
    }
}
