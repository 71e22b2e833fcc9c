package coroutine.flow;

import kotlinx.coroutines.flow.internal.AbortFlowException;

import m6.f_2;

public abstract class AbortFlowChecker {
    /**
     * Rethrows unless the exception's b field is this exact owner, compared by reference.
     */
    public static final void rethrowUnlessOwner(AbortFlowException exception, f_2 owner) {
        if (exception.b != owner) {
            throw exception;
        }
    }
}
