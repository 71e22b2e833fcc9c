/*
 * Holds one static method whose body is empty, so calling it does nothing.
 */
package net.dalvavio.klse;

public abstract class NoOpHelper {
    public static void doNothing() {
    }
}
