/*
 * Stand-in for the scripting API's movement: run, run energy, and the destination of a walk, which
 * lasts until the local player stands on it.
 */
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * setDestination only stores and records the point; the player never moves, so isWalking holds
 * until the test moves the player.
 */
public final class Movement
{
    private Movement()
    {
    }

    public static boolean isRunEnabled()
    {
        return Static.getClient().runEnabled;
    }

    public static void toggleRun()
    {
        Client client = Static.getClient();
        client.runEnabled = !client.runEnabled;
        client.record("toggle run");
    }

    public static boolean isWalking()
    {
        Client client = Static.getClient();
        return client.destination != null && !client.destination.equals(client.localPlayer.getWorldLocation());
    }

    public static WorldPoint getDestination()
    {
        return Static.getClient().destination;
    }

    public static void setDestination(WorldPoint destination)
    {
        Static.getClient().destination = destination;
        Static.getClient().record("walk to " + destination);
    }

    public static int getRunEnergy()
    {
        return Static.getClient().runEnergy;
    }

    public static boolean isStaminaBoosted()
    {
        return Static.getClient().staminaBoosted;
    }
}
