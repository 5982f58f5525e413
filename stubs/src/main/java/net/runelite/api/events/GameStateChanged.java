package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.GameState;

/**
 * Stand-in for the event the client posts when the client's session changed state.
 */
@Value
public class GameStateChanged
{
    GameState gameState;
}
