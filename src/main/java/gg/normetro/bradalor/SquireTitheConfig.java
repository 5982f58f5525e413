package gg.normetro.bradalor;

import bradalor.tasks.FruitType;
import bradalor.tasks.PlotRotation;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squiretithe")
public interface SquireTitheConfig extends Config
{
    @ConfigItem(keyName = "fruit", name = "Fruit", description = "The fruit to grow")
    default FruitType fruit()
    {
        return FruitType.BEST_OPTION;
    }

    @ConfigItem(keyName = "rotation", name = "Rotation", description = "The order the patches are tended in")
    default PlotRotation rotation()
    {
        return PlotRotation.DEFAULT;
    }

    @ConfigItem(keyName = "waitForEnergy", name = "Wait for energy", description = "Wait for full run energy before a new round")
    default boolean waitForEnergy()
    {
        return false;
    }

    @ConfigItem(keyName = "depositFruitAt", name = "Deposit fruit at", description = "Deposit the fruit once more than this many are held")
    default int depositFruitAt()
    {
        return 100;
    }

    @ConfigItem(keyName = "energyBoostAt", name = "Energy boost at", description = "Drink an energy boost below this run energy")
    default int energyBoostAt()
    {
        return 40;
    }
}
