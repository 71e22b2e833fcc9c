/*
 * A do-nothing continuation kept as one shared instance: its context is the empty coroutine
 * context, and resuming it has no effect.
 */
package coroutine.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation INSTANCE;
    private static final CoroutineContext context;

    private EmptyContinuation() {
    }

    static {
        INSTANCE = new EmptyContinuation();
        context = EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    /**
     * Drops every result, a failure included, so nothing is rethrown or passed on.
     */
    @Override
    public void resumeWith(Object result) {
    }
}
