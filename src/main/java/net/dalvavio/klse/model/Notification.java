/*
 * Declares an empty class that has no fields or methods of its own.
 */
package net.dalvavio.klse.model;

public class Notification {
}
