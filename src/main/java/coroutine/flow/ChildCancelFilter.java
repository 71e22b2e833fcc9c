package coroutine.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

import kotlinx.coroutines.internal.ScopeCoroutine;

final class ChildCancelFilter extends ScopeCoroutine {
    public ChildCancelFilter(CoroutineContext context, Continuation child) {
        super(context, child);
    }

    /**
     * Returns true for a ChildCancelledException without calling cancelImpl; every other cause goes to cancelImpl.
     */
    @Override
    public boolean childCancelled(Throwable cause) {
        if (cause instanceof ChildCancelledException) {
            return true;
        }
        return cancelImpl$kotlinx_coroutines_core(cause);
    }
}
