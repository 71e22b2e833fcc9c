/*
 * Declares an empty abstract class that adds no fields or methods.
 */
package net.dalvavio.klse;

public abstract class AbstractStub {
}
