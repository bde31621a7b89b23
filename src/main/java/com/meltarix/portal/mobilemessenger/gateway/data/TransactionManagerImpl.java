/*
 * Runs the callbacks in array order inside one DaoSession.runInTx call, so they commit together.
 * An exception from any callback ends the loop, rolls back all earlier work and propagates.
 */
package com.meltarix.portal.mobilemessenger.gateway.data;

import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;

public class TransactionManagerImpl implements TransactionManager {

    private final DaoSession daoSession;

    public TransactionManagerImpl(final DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    @Override
    public void runInTx(final Transaction... actions) {
        daoSession.runInTx(() -> {
            for (Transaction action : actions) {
                action.execute();
            }
        });
    }
}
