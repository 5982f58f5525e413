/*
 * Stand-in for the scripting API's skill levels: the level the stand-in world holds, 1 when unset.
 */
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public final class Skills
{
    private Skills()
    {
    }

    public static int getLevel(Skill skill)
    {
        return Static.getClient().levels.getOrDefault(skill, 1);
    }
}
