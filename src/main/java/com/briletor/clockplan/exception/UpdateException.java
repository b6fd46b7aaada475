/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.briletor.clockplan.exception;

public class UpdateException extends Exception {

    // 新建异常
    public UpdateException(String message) {
        super(message);
    }

}
