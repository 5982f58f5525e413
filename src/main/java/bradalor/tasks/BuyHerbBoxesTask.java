package bradalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Shop;

@TaskDesc(name = "Buying herb boxes", priority = 600, blocking = true)
public class BuyHerbBoxesTask extends Task
{
    // The farm's reward points, and the points GetSeedsTask and LeaveTitheInstanceTask stop at
    private static final int POINTS_VARBIT = 4893;
    private static final int POINTS_LIMIT = 900;
    private static final int HERB_BOX = 11738;

    private final Client client;

    @Inject
    protected BuyHerbBoxesTask(Client client)
    {
        this.client = client;
    }

    @Override
    public boolean run()
    {
        if (client.isInInstancedRegion() || Vars.getBit(POINTS_VARBIT) < POINTS_LIMIT)
        {
            return false;
        }
        if (Shop.isOpen())
        {
            Shop.buyOne(HERB_BOX);
            return true;
        }
        NPC farmer = NPCs.getNearest("Farmer Gricoller");
        if (farmer == null)
        {
            return false;
        }
        farmer.interact("Rewards");
        return true;
    }
}
