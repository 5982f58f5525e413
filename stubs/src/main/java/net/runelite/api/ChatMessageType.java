package net.runelite.api;

/**
 * Stand-in for the kinds of chat message, as far as the plug-in reads them.
 */
public enum ChatMessageType
{
    GAMEMESSAGE
}
