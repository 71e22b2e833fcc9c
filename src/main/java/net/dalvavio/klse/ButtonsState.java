/*
 * Three visibility states for a pair of buttons: none, left, right.
 */
package net.dalvavio.klse;

enum ButtonsState {
    GONE,
    LEFT_VISIBLE,
    RIGHT_VISIBLE
}
