/*
 * Stand-in for the game's skills, as far as the plug-in reads them.
 */
package net.runelite.api;

public enum Skill
{
    FARMING
}
