/*
 * Stand-in for the event the client posts when the client's session changed state.
 */
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.GameState;

@Value
public class GameStateChanged
{
    GameState gameState;
}
