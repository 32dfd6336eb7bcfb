/*
 * Extracts the stored exception when an object is a FailureHolder; any other object, including
 * null, fails the instanceof test and yields null.
 */
package app.kotlin.core;

import java.io.Serializable;

public abstract class ResultHelper implements Serializable {
    public static final int NOT_SET = 0;

    public static final Throwable exceptionOrNull(Object obj) {
        FailureHolder failureHolder = obj instanceof FailureHolder ? (FailureHolder) obj : null;
        if (failureHolder != null) {
            return failureHolder.exception;
        }
        return null;
    }
}
