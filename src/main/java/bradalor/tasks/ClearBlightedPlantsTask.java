package bradalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.TileObject;

@TaskDesc(name = "Clearing blighted plants", priority = 30, blocking = true)
public class ClearBlightedPlantsTask extends TitheTask
{
    private static final String CLEAR = "Clear";

    @Inject
    protected ClearBlightedPlantsTask(BradaLorController farm)
    {
        super(farm);
    }

    @Override
    public boolean run()
    {
        TileObject plant = farm.findByAction(CLEAR);
        if (plant == null)
        {
            return false;
        }
        plant.interact(CLEAR);
        return true;
    }
}
