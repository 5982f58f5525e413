/*
 * Stand-in for a tile of the game world: x, y and plane. The region-local coordinates are the
 * offsets inside the 64x64 region the tile lies in.
 */
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Client;

@Value
public class WorldPoint
{
    int x;
    int y;
    int plane;

    public WorldPoint dx(int dx)
    {
        return new WorldPoint(x + dx, y, plane);
    }

    public WorldPoint dy(int dy)
    {
        return new WorldPoint(x, y + dy, plane);
    }

    public int getRegionX()
    {
        return x & 63;
    }

    public int getRegionY()
    {
        return y & 63;
    }

    /**
     * The steps a walk takes, diagonal ones included, on an open field: this stand-in has no collision map.
     */
    public int distanceToPath(Client client, WorldPoint other)
    {
        // The client argument is ignored, so walls never lengthen the count and every tile counts
        // as reachable.
        return Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
    }

    public float distanceTo2DHypotenuse(WorldPoint other)
    {
        return (float) Math.hypot(x - other.x, y - other.y);
    }
}
