/*
 * Stand-in for the scripting API's varbits: the value the stand-in world holds, 0 when unset.
 */
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public final class Vars
{
    private Vars()
    {
    }

    public static int getBit(int id)
    {
        return Static.getClient().varbits.getOrDefault(id, 0);
    }
}
