/*
 * Declares an empty class with no fields or methods.
 */
package net.dalvavio.klse;

public class Test {
}
