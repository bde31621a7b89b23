/*
 * Shows the static migration layout and nothing else. It inflates into the container without
 * attaching, leaving attachment to the fragment transaction, and newInstance passes no arguments,
 * so there is no state to restore.
 */
package com.meltarix.portal.restmigration;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.alritor.mobile.android.mail.R;

public class RestMigrationFragment extends Fragment {

    public RestMigrationFragment() {
        // Required empty public constructor
    }

    public static Fragment newInstance() {
        return new RestMigrationFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rest_migration_fragment, container, false);
    }
}
