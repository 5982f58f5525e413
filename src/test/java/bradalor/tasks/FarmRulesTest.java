package bradalor.tasks;

import static gg.normetro.bradalor.TitheFarmExample.at;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.bradalor.SquireTitheConfig;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.Test;

class FarmRulesTest extends TitheScene
{
    @Test
    void configAnswersItsDefaultsUntilSet()
    {
        SquireTitheConfig config = get(SquireTitheConfig.class);
        assertEquals(FruitType.BEST_OPTION, config.fruit());
        assertEquals(PlotRotation.DEFAULT, config.rotation());
        assertFalse(config.waitForEnergy());
        assertEquals(40, config.energyBoostAt());
        assertEquals(100, config.depositFruitAt());
        setConfig("depositFruitAt", 50);
        assertEquals(50, config.depositFruitAt());
    }

    @Test
    void bestOptionIsTheBestSeedTheFarmingLevelAllows()
    {
        int[] levels = {34, 53, 54, 73, 74};
        FruitType[] seeds = {FruitType.GOLOVANOVA, FruitType.GOLOVANOVA, FruitType.BOLOGANO, FruitType.BOLOGANO, FruitType.LOGAVANO};
        for (int i = 0; i < levels.length; i++)
        {
            client.levels.put(Skill.FARMING, levels[i]);
            assertEquals(seeds[i], FruitType.BEST_OPTION.getSeed());
        }
        assertEquals(FruitType.GOLOVANOVA, FruitType.GOLOVANOVA.getSeed());
    }

    @Test
    void fruitTypeKnowsItsSeedFruitAndPatchState()
    {
        client.levels.put(Skill.FARMING, 60);
        FruitType best = FruitType.BEST_OPTION;
        assertEquals(PatchState.BOLOGANO, best.getState());
        assertEquals("Bologano fruit", best.getProduce().getName());
        assertTrue(best.matches(new Item(13427, "Bologano fruit", 1)));
        assertFalse(best.matches(new Item(13426, "Golovanova fruit", 1)));
        assertFalse(best.matches(null));
        assertTrue(best.isSeed(new Item(13424, "Bologano seed", 1)));
        assertFalse(best.isSeed(new Item(13427, "Bologano fruit", 1)));
    }

    @Test
    void objectIdsGiveThePatchStateAndTheStage()
    {
        int[] ids = {27382, 27383, 27384, 27394, 27395, 27416, 27417};
        PatchState[] states = {null, PatchState.EMPTY, PatchState.GOLOVANOVA, PatchState.GOLOVANOVA, PatchState.BOLOGANO, PatchState.LOGAVANO, null};
        for (int i = 0; i < ids.length; i++)
        {
            assertEquals(states[i], PatchState.fromObjectId(ids[i]));
        }
        int[] stageIds = {27384, 27385, 27386, 27390, 27393, 27394, 27404};
        FarmStage[] stages = {FarmStage.UNWATERED, FarmStage.WATERED, FarmStage.BLIGHTED, FarmStage.UNWATERED, FarmStage.GROWN, FarmStage.BLIGHTED, FarmStage.GROWN};
        for (int i = 0; i < stageIds.length; i++)
        {
            assertEquals(stages[i], FarmStage.fromObjectId(stageIds[i]));
        }
    }

    @Test
    void patchesMatchTheirRegionLocalTileInAnyInstance()
    {
        assertTrue(PatchId.PATCH_1.matches(new GameObject(27383, "Patch", at(24, 57))));
        assertTrue(PatchId.PATCH_1.matches(new GameObject(27383, "Patch", new WorldPoint(1792 + 24, 3456 + 57, 0))));
        assertFalse(PatchId.PATCH_1.matches(new GameObject(27383, "Patch", at(25, 57))));
        assertFalse(PatchId.PATCH_2.matches(new GameObject(27383, "Patch", at(24, 57))));
    }
}
