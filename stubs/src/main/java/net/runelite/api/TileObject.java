/*
 * Stand-in for an object on a tile of the scene: its id, name, the actions it offers and its tile.
 * The renderer's stand-in: a top-down view, 32 pixels a tile, with the local player at (256, 256).
 */
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
public class TileObject
{
    private final int id;
    private final String name;
    private final WorldPoint worldLocation;
    private final List<String> actions;

    public TileObject(int id, String name, WorldPoint worldLocation, String... actions)
    {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
        this.actions = Arrays.asList(actions);
    }

    public boolean hasAction(String action)
    {
        return actions.contains(action);
    }

    public void interact(String action)
    {
        Static.getClient().record(name + ": " + action);
    }

    /**
     * A fixed top-down projection that is never null, whereas the client projects through the
     * camera and answers null off screen.
     */
    public Point getCanvasLocation()
    {
        WorldPoint player = Static.getClient().localPlayer.getWorldLocation();
        return new Point(256 + 32 * (worldLocation.getX() - player.getX()), 256 - 32 * (worldLocation.getY() - player.getY()));
    }
}
