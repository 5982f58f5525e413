package net.runelite.api;

/**
 * Stand-in for the game's skills, as far as the plug-in reads them.
 */
public enum Skill
{
    FARMING
}
