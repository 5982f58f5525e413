/*
 * Stand-in for the scripting API's shop: whether the stand-in world has a shop open, and buying from it.
 */
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

/**
 * Buying only records a line; stock never changes.
 */
public final class Shop
{
    private Shop()
    {
    }

    public static boolean isOpen()
    {
        return Static.getClient().shopOpen;
    }

    public static void buyOne(int itemId)
    {
        Static.getClient().record("buy " + itemId);
    }
}
