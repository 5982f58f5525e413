/*
 * Stand-in for the scripting API's scene object queries, over the objects the stand-in world holds;
 * "nearest" is nearest to the local player.
 */
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public final class TileObjects
{
    private TileObjects()
    {
    }

    public static TileObject getNearest(Predicate<TileObject> filter)
    {
        return getAll(filter).stream()
                .min(Comparator.comparingDouble(object -> object.getWorldLocation().distanceTo2DHypotenuse(Players.getLocal().getWorldLocation())))
                .orElse(null);
    }

    public static TileObject getNearest(String... names)
    {
        List<String> wanted = Arrays.asList(names);
        return getNearest(object -> wanted.contains(object.getName()));
    }

    public static List<TileObject> getAll(Predicate<TileObject> filter)
    {
        return Static.getClient().objects.stream().filter(filter).collect(Collectors.toList());
    }
}
