package bradalor.tasks;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public enum FruitType
{
    GOLOVANOVA(PatchState.GOLOVANOVA, 13423, 13426, "Golovanova fruit"),
    BOLOGANO(PatchState.BOLOGANO, 13424, 13427, "Bologano fruit"),
    LOGAVANO(PatchState.LOGAVANO, 13425, 13428, "Logavano fruit"),
    BEST_OPTION(null, -1, -1, null);

    private final PatchState state;
    private final int seedId;
    private final int fruitId;
    private final String name;

    FruitType(PatchState state, int seedId, int fruitId, String name)
    {
        this.state = state;
        this.seedId = seedId;
        this.fruitId = fruitId;
        this.name = name;
    }

    // The type to plant; its ordinal is its option at the seed table
    public FruitType getSeed()
    {
        switch (ModeSwitchMap.FRUIT_TYPE[ordinal()])
        {
            case 4:
                // The best seed the player's Farming level allows
                int level = Skills.getLevel(Skill.FARMING);
                return level >= 74 ? LOGAVANO : level >= 54 ? BOLOGANO : GOLOVANOVA;
            default:
                return this;
        }
    }

    public FruitType getProduce()
    {
        return getSeed();
    }

    public PatchState getState()
    {
        return getSeed().state;
    }

    // The item name of its fruit
    public String getName()
    {
        return getProduce().name;
    }

    public boolean isSeed(Item item)
    {
        return item.getId() == getSeed().seedId;
    }

    public boolean matches(Item item)
    {
        return item != null && item.getId() == getProduce().fruitId;
    }
}
