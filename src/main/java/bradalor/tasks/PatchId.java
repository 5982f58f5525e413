package bradalor.tasks;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

// The patches of the farm, by the region-local centre of their 3x3 square (the farm's template is
// region 7222; instances keep the region-local coordinates)
public enum PatchId
{
    PATCH_1(24, 57),
    PATCH_2(29, 57),
    PATCH_3(24, 54),
    PATCH_4(29, 54),
    PATCH_5(24, 51),
    PATCH_6(29, 51),
    PATCH_7(24, 48),
    PATCH_8(29, 48),
    PATCH_9(24, 42),
    PATCH_10(29, 42),
    PATCH_11(24, 39),
    PATCH_12(29, 39),
    PATCH_13_SOUTH(29, 27),
    PATCH_14(29, 33),
    PATCH_15(24, 33),
    PATCH_16(24, 36),
    PATCH_17(29, 36);

    final int regionX;
    final int regionY;

    PatchId(int regionX, int regionY)
    {
        this.regionX = regionX;
        this.regionY = regionY;
    }

    public boolean matches(TileObject object)
    {
        WorldPoint location = object.getWorldLocation();
        return location.getRegionX() == regionX && location.getRegionY() == regionY;
    }
}
