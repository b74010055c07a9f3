/*
 * Stand-in for the base library com.zallato.snt.base, which no registry serves: only the members
 * that this project calls.
 */
package com.zallato.snt.base.common.exception;

public class UnknownException extends SntException {

    public UnknownException(Throwable cause) {
        super(cause);
    }
}
