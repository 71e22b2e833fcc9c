/*
 * Declares an abstract class with no fields or methods of its own.
 */
package net.dalvavio.klse;

abstract public class AbstractEmptyBase {}
