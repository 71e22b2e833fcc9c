/*
 * An empty abstract class that declares no fields, constructors or methods.
 */
package net.dalvavio.klse.helper;

public abstract class HelperMarkerF {}
