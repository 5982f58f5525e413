/*
 * Stand-in for the scripting API's spell casting: a spell can be cast when the stand-in world says so.
 */
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

/**
 * cast only records a line, never acting on the spell.
 */
public final class Magic
{
    private Magic()
    {
    }

    public static boolean canCast(SpellBook.Lunar spell)
    {
        return Static.getClient().castable.contains(spell);
    }

    public static void cast(SpellBook.Lunar spell, int action, boolean forced)
    {
        Static.getClient().record("cast " + spell + " " + action + " " + forced);
    }
}
