/*
 * Declares an empty abstract type with no members or behaviour.
 */
package net.dalvavio.klse;

public abstract class AbstractPlaceholder {}
