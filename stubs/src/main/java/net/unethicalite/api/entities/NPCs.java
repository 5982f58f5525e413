/*
 * Stand-in for the scripting API's NPC query: the one of that name nearest to the local player.
 */
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.Objects;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public final class NPCs
{
    private NPCs()
    {
    }

    public static NPC getNearest(String name)
    {
        return Static.getClient().npcs.stream().filter(npc -> Objects.equals(name, npc.getName()))
                .min(Comparator.comparingDouble(npc -> npc.getWorldLocation().distanceTo2DHypotenuse(Players.getLocal().getWorldLocation())))
                .orElse(null);
    }
}
