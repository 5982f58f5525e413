/*
 * Stand-in for a rectangle of tiles: its south-west corner, width, height and plane.
 */
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Value;

@Value
@AllArgsConstructor
public class WorldArea
{
    int x;
    int y;
    int width;
    int height;
    int plane;

    public WorldArea(WorldPoint southWest, int width, int height)
    {
        this(southWest.getX(), southWest.getY(), width, height, southWest.getPlane());
    }

    /**
     * True when the other area lies next to this one on the same plane, one tile apart along one
     * axis and overlapping along the other: diagonal or overlapping areas are not in melee distance.
     */
    public boolean isInMeleeDistance(WorldArea other)
    {
        int gapX = Math.max(0, Math.max(other.x - (x + width - 1), x - (other.x + other.width - 1)));
        int gapY = Math.max(0, Math.max(other.y - (y + height - 1), y - (other.y + other.height - 1)));
        return plane == other.plane && gapX + gapY == 1;
    }

    public boolean isInMeleeDistance(WorldPoint point)
    {
        return isInMeleeDistance(new WorldArea(point, 1, 1));
    }

    public boolean contains(WorldPoint point)
    {
        return point.getPlane() == plane && point.getX() >= x && point.getX() < x + width
                && point.getY() >= y && point.getY() < y + height;
    }

    public List<WorldPoint> toWorldPointList()
    {
        List<WorldPoint> points = new ArrayList<>();
        for (int dx = 0; dx < width; dx++)
        {
            for (int dy = 0; dy < height; dy++)
            {
                points.add(new WorldPoint(x + dx, y + dy, plane));
            }
        }
        return points;
    }

    public WorldPoint getCenter()
    {
        return new WorldPoint(x + width / 2, y + height / 2, plane);
    }
}
