/*
 * Base activity for file lists that, on creation, injects its dependencies, notes whether it was
 * launched with ACTION_GET_CONTENT, and either sends the user to login (when no account is
 * available) or asks the host for its lock screen. The login redirect is on by default, and
 * subclasses can turn it off by overriding canRedirectToLogin. A cancelled result for CODE_UNLOCK
 * finishes the activity. Subclasses must implement setDrawerIndicatorEnabled.
 */
package com.meltarix.portal.android.onlinestorage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.utils.LoginHelper;

public abstract class BaseFileListActivity extends BaseActivity {

    private static final int CODE_UNLOCK = 200;

    LoginHelper loginHelper;

    private boolean mGetContentMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before the login check below, since loginHelper is only set here and
        // would otherwise be null.
        ComponentProvider.getApplicationComponent().inject(this);

        // Calling equals on the constant keeps a null action safe; it just yields false.
        mGetContentMode = Intent.ACTION_GET_CONTENT.equals(getIntent().getAction());

        if (mGetContentMode) {
            // In get-content mode the caller receives a cancelled result unless a later setResult
            // replaces it, for example when the user leaves without picking.
            setResult(Activity.RESULT_CANCELED, null);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
        }

        boolean redirected = false;
        if (canRedirectToLogin()) {
            redirected = loginHelper.startLoginActivityIfNoAccountAvailable(this, getIntent());
        }

        // The lock screen is skipped when a login redirect was started or when
        // isChangingConfigurations reports true.
        if (!redirected && !isChangingConfigurations()) {
            ComponentProvider.getApplicationComponent()
                .getHostApi()
                .getLockScreen()
                .callLockScreen(this);
        }
    }

    /**
     * Boxed return value: an override returning null would throw when unboxed in onCreate.
     */
    public Boolean canRedirectToLogin() {
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see the newest intent, but mGetContentMode keeps the value
        // computed in onCreate.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routing Up through the dispatcher lets registered back callbacks handle it the same
            // way as the system back key.
            getOnBackPressedDispatcher().onBackPressed();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result goes on to the superclass unchanged.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == CODE_UNLOCK) {
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public abstract void setDrawerIndicatorEnabled(boolean enabled);

    public boolean isGetContentMode() {
        return mGetContentMode;
    }
}
