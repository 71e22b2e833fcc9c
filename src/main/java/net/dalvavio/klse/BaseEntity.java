package net.dalvavio.klse;

/**
 * Simple Base Entity class
 */
public abstract class BaseEntity {

}

// EOF
