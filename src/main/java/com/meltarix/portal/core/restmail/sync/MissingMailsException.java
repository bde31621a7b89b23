/*
 * A checked exception that carries only a detail message.
 */
package com.meltarix.portal.core.restmail.sync;

public class MissingMailsException extends Exception {
    public MissingMailsException(String detailMessage){
        super(detailMessage);
    }
}
