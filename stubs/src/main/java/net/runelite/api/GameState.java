/*
 * Stand-in for the states of the client's session.
 */
package net.runelite.api;

public enum GameState
{
    LOGIN_SCREEN,
    LOGGED_IN
}
