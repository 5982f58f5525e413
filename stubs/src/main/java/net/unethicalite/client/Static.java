/*
 * Stand-in for the scripting API's access to the client: the one stand-in world, which a test or the
 * example sets, and which the static API classes read.
 */
package net.unethicalite.client;

import net.runelite.api.Client;

/**
 * getClient gives null until setClient runs.
 */
public final class Static
{
    private static Client client;

    private Static()
    {
    }

    public static Client getClient()
    {
        return client;
    }

    public static void setClient(Client client)
    {
        Static.client = client;
    }
}
