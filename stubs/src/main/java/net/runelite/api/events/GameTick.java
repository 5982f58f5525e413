/*
 * Stand-in for the event the client posts once each game tick.
 */
package net.runelite.api.events;

public class GameTick
{
}
