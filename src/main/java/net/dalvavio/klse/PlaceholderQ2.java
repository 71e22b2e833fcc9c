/*
 * Declares an empty abstract class defining no fields, methods or logic.
 */
package net.dalvavio.klse;

public abstract class PlaceholderQ2 {
}
