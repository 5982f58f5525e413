/*
 * Stand-in for a character in the scene: its current animation and the tile it stands on.
 */
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public abstract class Actor
{
    private int animation = -1;
    private WorldPoint worldLocation;

    protected Actor(WorldPoint worldLocation)
    {
        this.worldLocation = worldLocation;
    }

    /**
     * Always one tile here; RuneLite sizes an NPC's area by its size.
     */
    public WorldArea getWorldArea()
    {
        return new WorldArea(worldLocation, 1, 1);
    }
}
