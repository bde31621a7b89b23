package com.meltarix.portal.android.onlinestorage.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.meltarix.portal.android.onlinestorage.module.R;

/**
 * Base of the cloud screens with a toolbar: the layout's R.id.toolbar becomes the action bar,
 * at the latest in onPostCreate.
 */
public abstract class BaseActivity extends AccountStateAwareActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getSupportActionBar() == null) {
            setupToolbar();
        }
    }

    protected void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }
}
