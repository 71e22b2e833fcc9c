package coroutine.flow;

import o6.E_2;

/**
 * Each constant is one shared instance, so callers can compare against it by reference. The string
 * is only a label.
 */
public abstract class SentinelValues {
    public static final E_2 NULL = new E_2("NULL");
    public static final E_2 UNINITIALIZED = new E_2("UNINITIALIZED");
    public static final E_2 DONE = new E_2("DONE");
}
