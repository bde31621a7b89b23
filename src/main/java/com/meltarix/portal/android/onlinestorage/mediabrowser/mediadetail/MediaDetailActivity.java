/*
 * Shows MediaDetailFragment full screen for the Resource passed in the intent. The window draws
 * edge to edge, and a translucent white gradient sits behind the status bar. Callers start it
 * through showWithResult, so any result comes back to their onActivityResult under the given
 * request code.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.insets.GradientProtection;
import androidx.core.view.insets.Protection;
import androidx.core.view.insets.ProtectionLayout;

import com.meltarix.portal.android.onlinestorage.activity.BaseActivity;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.AmxEdgeToEdge;

import java.util.List;

public class MediaDetailActivity extends BaseActivity {

    public static final String KEY_RESOURCE = "resource";
    public static final String KEY_RESULTING_RESOURCE = "resultingResource";

    public static void showWithResult(Activity activity, Resource resource, int requestCode) {
        Intent intent = new Intent(activity, MediaDetailActivity.class);
        intent.putExtra(KEY_RESOURCE, resource);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentProvider.getApplicationComponent().inject(this);

        // Edge-to-edge drawing is enabled on the window before the layout is set, and the compat
        // inset dispatch is installed on the fragment container right after it.
        EdgeToEdge.enable(this, AmxEdgeToEdge.brandedStatusBar(this));
        AmxEdgeToEdge.enableCompat(getWindow());

        setContentView(R.layout.cloud_activity_imagedetail);
        final int contentId = R.id.fragment_container;
        AmxEdgeToEdge.installCompatInsetsDispatch(this, contentId);

        final Resource resource = getIntent().getParcelableExtra(KEY_RESOURCE);

        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing fragment, and replacing it would throw away that fragment's state.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(contentId, MediaDetailFragment.newInstance(resource), "MediaDetailFragment")
                    .commit();
        }
        installStatusBarProtection(contentId);
    }

    private void installStatusBarProtection(final int contentId) {
        // findViewById infers the ProtectionLayout type, so the container view must be a
        // ProtectionLayout; the null check only covers a view that is not there.
        final ProtectionLayout protectionLayout = findViewById(contentId);
        if (protectionLayout != null) {
            final Protection topProtection =
                    new GradientProtection(WindowInsetsCompat.Side.TOP, ContextCompat.getColor(this, android.R.color.white));
            // The top gradient is white at 80 percent alpha, so content under the status bar stays
            // visible but is softened.
            topProtection.setAlpha(0.8f);
            protectionLayout.setProtections(List.of(topProtection));
        }
    }

}
