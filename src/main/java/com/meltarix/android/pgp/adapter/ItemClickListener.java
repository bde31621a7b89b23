/*
 * Callbacks a key list row reports: a row tap with its position, or a share icon tap.
 */
package com.meltarix.android.pgp.adapter;

import android.view.View;

public interface ItemClickListener {
    void onItemClicked(View v, int position);

    void onShareOwnPublicKeyClicked();
}
