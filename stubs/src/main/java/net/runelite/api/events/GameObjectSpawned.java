package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.GameObject;

/**
 * Stand-in for the event the client posts when an object appeared in the scene.
 */
@Value
public class GameObjectSpawned
{
    GameObject gameObject;
}
