package com.meltarix.portal.android.onlinestorage.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.account.events.AccountRemovedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

/**
 * Base of the cloud screens that need an account: while started it listens for removed accounts
 * and closes itself once no account is left.
 */
public abstract class AccountStateAwareActivity extends AppCompatActivity {

    @Inject
    public OnlineStorageAccountManager accountManager;

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountRemovedEvent event) {
        if (accountManager.getListOfAccounts().isEmpty()) {
            finish();
        }
    }
}
