/*
 * A second abstract class that declares no fields or methods.
 */
package net.dalvavio.klse;

public abstract class EmptyAbstractBaseTwo extends Object {
}
