/*
 * Contract for running one or more Transaction callbacks within one database transaction.
 */
package com.meltarix.portal.mobilemessenger.gateway.data;

public interface TransactionManager {

    void runInTx(Transaction... actions);

    interface Transaction {
        void execute();
    }
}
