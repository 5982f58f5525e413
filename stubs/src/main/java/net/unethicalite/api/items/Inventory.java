/*
 * Stand-in for the scripting API's inventory queries, over the items the stand-in world holds, in order.
 */
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Inventory
{
    private Inventory()
    {
    }

    public static boolean contains(int... ids)
    {
        return getFirst(ids) != null;
    }

    public static boolean contains(Predicate<Item> filter)
    {
        return getFirst(filter) != null;
    }

    public static Item getFirst(int... ids)
    {
        return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
    }

    public static Item getFirst(Predicate<Item> filter)
    {
        return Static.getClient().inventory.stream().filter(filter).findFirst().orElse(null);
    }

    public static List<Item> getAll(Predicate<Item> filter)
    {
        return Static.getClient().inventory.stream().filter(filter).collect(Collectors.toList());
    }

    /**
     * The items of those names: their quantities summed when stacks count, else the number of them.
     */
    public static int getCount(boolean stacks, String... names)
    {
        List<String> wanted = Arrays.asList(names);
        return getAll(item -> wanted.contains(item.getName())).stream().mapToInt(item -> stacks ? item.getQuantity() : 1).sum();
    }
}
