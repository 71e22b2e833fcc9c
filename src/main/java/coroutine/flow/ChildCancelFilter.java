package coroutine.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

import o6.A_2;

final class ChildCancelFilter extends A_2 {
    public ChildCancelFilter(CoroutineContext context, Continuation child) {
        super(context, child);
    }

    /**
     * Returns true for a ChildCancelledException without calling K; every other cause goes to K.
     */
    @Override
    public boolean P(Throwable cause) {
        if (cause instanceof ChildCancelledException) {
            return true;
        }
        return K(cause);
    }
}
