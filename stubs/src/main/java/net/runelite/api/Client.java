/*
 * Stand-in for the game client and the game's server: one world holding the state the server would
 * send (the scene, the local player, inventory, varbits, levels, run, dialogs, shop, castable spells),
 * which a test or the example sets, and the list of every interaction the plug-in makes, in order.
 */
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.coords.WorldPoint;

public class Client
{
    public boolean instanced;
    public Player localPlayer;
    public final List<TileObject> objects = new ArrayList<>();
    public final List<NPC> npcs = new ArrayList<>();
    public final List<Item> inventory = new ArrayList<>();
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    public final Set<Object> castable = new HashSet<>();
    public boolean runEnabled;
    public boolean staminaBoosted;
    public int runEnergy;
    public WorldPoint destination;
    public boolean enterInputOpen;
    public boolean viewingOptions;
    public boolean shopOpen;
    public final List<String> interactions = new ArrayList<>();

    public boolean isInInstancedRegion()
    {
        return instanced;
    }

    /**
     * Not in RuneLite's Client: the stubs' interact methods append here instead of acting in the
     * game.
     */
    public void record(String interaction)
    {
        interactions.add(interaction);
    }
}
