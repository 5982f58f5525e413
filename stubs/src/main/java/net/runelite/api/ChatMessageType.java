/*
 * Stand-in for the kinds of chat message, as far as the plug-in reads them.
 */
package net.runelite.api;

public enum ChatMessageType
{
    GAMEMESSAGE
}
