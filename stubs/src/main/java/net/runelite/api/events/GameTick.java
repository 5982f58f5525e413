package net.runelite.api.events;

/**
 * Stand-in for the event the client posts once each game tick.
 */
public class GameTick
{
}
