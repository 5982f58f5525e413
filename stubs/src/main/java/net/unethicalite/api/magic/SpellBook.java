/*
 * Stand-in for the scripting API's spell books, as far as the plug-in casts from them.
 */
package net.unethicalite.api.magic;

/**
 * Only HUMIDIFY exists here.
 */
public final class SpellBook
{
    private SpellBook()
    {
    }

    public enum Lunar
    {
        HUMIDIFY
    }
}
