/*
 * Stand-in for the event the client posts when an object appeared in the scene.
 */
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.GameObject;

@Value
public class GameObjectSpawned
{
    GameObject gameObject;
}
