/*
 * Lets code that is handed only a coroutine context also read a captured failure, through the
 * public cause field. The cause is never an element of the context, so get and fold cannot reach
 * it.
 */
package coroutine.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

// Carries a captured throwable and delegates every context operation to the wrapped context.
public final class ExceptionContext implements CoroutineContext {
    public final Throwable cause;
    private final CoroutineContext delegate;

    public ExceptionContext(Throwable cause, CoroutineContext delegate) {
        this.cause = cause;
        this.delegate = delegate;
    }

    @Override
    public <R> R fold(R r, Function2<? super R, ? super Element, ? extends R> function2) {
        return delegate.fold(r, function2);
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return delegate.get(key);
    }

    /**
     * Both plus and minusKey return whatever the delegate returns, so this wrapper's cause does
     * not carry over into the new context.
     */
    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        return delegate.plus(coroutineContext);
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return delegate.minusKey(key);
    }
}
