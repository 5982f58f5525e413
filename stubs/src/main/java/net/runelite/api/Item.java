/*
 * Stand-in for an item in the inventory: id, name and quantity, and the actions the player takes on it.
 */
package net.runelite.api;

import lombok.Getter;
import net.unethicalite.client.Static;

@Getter
public class Item
{
    private final int id;
    private final String name;
    private final int quantity;

    public Item(int id, String name, int quantity)
    {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
    }

    /**
     * Only records the action; the client would send it to the game.
     */
    public void interact(String action)
    {
        Static.getClient().record(name + ": " + action);
    }

    public void useOn(TileObject target)
    {
        Static.getClient().record(name + " -> " + target.getName());
    }
}
