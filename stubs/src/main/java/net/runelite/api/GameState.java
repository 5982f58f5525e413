package net.runelite.api;

/**
 * Stand-in for the states of the client's session.
 */
public enum GameState
{
    LOGIN_SCREEN,
    LOGGED_IN
}
