/*
 * Stand-in for the scripting API's players query: the local player, the same one each call.
 */
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.client.Static;

public final class Players
{
    private Players()
    {
    }

    public static Player getLocal()
    {
        return Static.getClient().localPlayer;
    }
}
