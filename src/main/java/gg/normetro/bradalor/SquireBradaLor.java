/*
 * Defines the Tithe Farm plugin. onStart registers the farm controller and its overlay on the
 * event bus, adds both overlays, zeroes the item count, resets charges to 1000 and resets the
 * controller's rotation. onStop undoes exactly those registrations and overlays. While the plugin
 * is registered, inventory events for three item ids raise the collected count that TitheInfoBox
 * reads. tasks lists the task classes handed to the SquirePlugin base, and provideConfig supplies
 * the config object for injection.
 */
package gg.normetro.bradalor;

import com.google.inject.Inject;
import com.google.inject.Provides;

import bradalor.tasks.BradaLorController;
import bradalor.tasks.BradaLorOverlay;
import bradalor.tasks.BuyHerbBoxesTask;
import bradalor.tasks.ClearBlightedPlantsTask;
import bradalor.tasks.DepositFruitTask;
import bradalor.tasks.DrinkEnergyBoostTask;
import bradalor.tasks.GetSeedsTask;
import bradalor.tasks.HarvestPlantTask;
import bradalor.tasks.LeaveTitheInstanceTask;
import bradalor.tasks.PlantSeedTask;
import bradalor.tasks.WateringCanRefillTask;
import bradalor.tasks.WalkToPatchTask;
import bradalor.tasks.WateringPlantTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.bradalor.overlay.TitheInfoBox;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.InventoryChanged;

@PluginDescriptor(
        name = "Squire Tithe Farm",
        description = "Automatically harvests and collects from Tithe Farm",
        enabledByDefault = false
)
public class SquireBradaLor extends SquirePlugin
{
    @Inject
    private EventBus eventBus;

    @Inject
    private TitheInfoBox infoBox;

    /**
     * Starts at 1000 and is set back to 1000 on every start; in the code shown it otherwise
     * changes only through setCharges.
     */
    private int charges = 1000;

    @Inject
    private BradaLorController farmState;

    @Inject
    private BradaLorOverlay farmOverlay;

    @Inject
    private OverlayManager overlayManager;

    /**
     * TitheInfoBox reads this through getItemsCollected, both for the count line and for the
     * hourly rate.
     */
    public int itemsCollected;

    @Override
    protected void onStart()
    {
        eventBus.register(farmState);
        eventBus.register(farmOverlay);
        overlayManager.add(infoBox);
        overlayManager.add(farmOverlay);

        // Zeroing on each start makes the count and the rate derived from it cover only the
        // current run.
        itemsCollected = 0;
        charges = 1000;
        // The controller's rotation restarts together with the counters, so a restarted run does
        // not continue from a previous one.
        farmState.resetRotation();
    }

    @Override
    protected void onStop()
    {
        // Counters are not cleared on stop, so their last values stay readable until the next
        // start resets them.
        eventBus.unregister(farmState);
        eventBus.unregister(farmOverlay);
        overlayManager.remove(infoBox);
        overlayManager.remove(farmOverlay);
    }

    @Subscribe
    public void onInventoryChanged(InventoryChanged inventoryChanged)
    {
        // Each inventory change of one of these three item ids counts as a collected item
        if (inventoryChanged.getItemId() == 13426 || inventoryChanged.getItemId() == 13427 || inventoryChanged.getItemId() == 13428)
        {
            // Adds one for each matching event, whatever the quantity involved; for example, three
            // events for item 13427 raise the count by three.
            itemsCollected += 1;
        }
    }

    public int getItemsCollected()
    {
        return itemsCollected;
    }

    public void setItemsCollected(int itemsCollected)
    {
        this.itemsCollected = itemsCollected;
    }

    @Override
    protected Class<?>[] tasks()
    {
        // A new array is built on every call, so callers may keep or change the one they receive.
        return new Class[]{
                PlantSeedTask.class,
                WateringPlantTask.class,
                HarvestPlantTask.class,
                WalkToPatchTask.class,
                WateringCanRefillTask.class,
                DepositFruitTask.class,
                GetSeedsTask.class,
                DrinkEnergyBoostTask.class,
                ClearBlightedPlantsTask.class,
                BuyHerbBoxesTask.class,
                LeaveTitheInstanceTask.class
        };
    }

    @Provides
    SquireTitheConfig provideConfig(ConfigManager configManager)
    {
        // ConfigManager builds the SquireTitheConfig instance, and Guice makes it available to
        // anything that injects that type.
        return configManager.getConfig(SquireTitheConfig.class);
    }

    public int getCharges()
    {
        return charges;
    }

    public void setCharges(int charges)
    {
        this.charges = charges;
    }
}
