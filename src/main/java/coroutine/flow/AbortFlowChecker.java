package coroutine.flow;

import kotlinx.coroutines.flow.internal.AbortFlowException;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class AbortFlowChecker {
    /**
     * Rethrows unless the exception's owner field is this exact owner, compared by reference.
     */
    public static final void rethrowUnlessOwner(AbortFlowException exception, FlowCollector owner) {
        if (exception.owner != owner) {
            throw exception;
        }
    }
}
