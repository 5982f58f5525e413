package net.runelite.client.config;

/**
 * Stand-in for the client's mark of a plug-in's settings interface.
 */
public interface Config
{
}
