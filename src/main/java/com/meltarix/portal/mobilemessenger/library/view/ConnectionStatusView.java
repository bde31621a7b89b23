/*
 * Lets a presenter switch an online or offline indicator, with a flag choosing whether the change
 * shows at once.
 */
package com.meltarix.portal.mobilemessenger.library.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ConnectionStatusView extends MvpView {

    void showConnectionOnline(boolean showInstantly);
    void showConnectionOffline(boolean showInstantly);
}
