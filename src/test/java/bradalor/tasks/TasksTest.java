package bradalor.tasks;

import static gg.normetro.bradalor.TitheFarmExample.at;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.magic.SpellBook;
import org.junit.jupiter.api.Test;

class TasksTest extends TitheScene
{
    private void assertTick(String task, String... interactions)
    {
        tick();
        assertEquals(task, plugin.getManager().getCurrentTask());
        assertEquals(List.of(interactions), client.interactions);
        client.interactions.clear();
    }

    @Test
    void walksBesideTheNextPatchWithRunOn()
    {
        patch(PatchId.PATCH_1, PatchState.EMPTY_ID);
        patch(PatchId.PATCH_2, PatchState.EMPTY_ID);
        patch(PatchId.PATCH_3, PatchState.EMPTY_ID);
        assertTick("Walking towards the next patch", "toggle run", "walk to " + at(26, 56));
        client.localPlayer.setWorldLocation(client.destination);
        assertFalse(get(WalkToPatchTask.class).run());

        emptyPatches();
        for (int patch = 0; patch < 12; patch++)
        {
            get(BradaLorController.class).advanceRotation();
        }
        assertTrue(get(WalkToPatchTask.class).run());
        assertEquals(List.of("walk to " + at(28, 29)), client.interactions);
    }

    @Test
    void getsSeedsOutsideTheInstanceBetweenRounds()
    {
        patch(PatchId.PATCH_1, 27384);
        assertFalse(get(GetSeedsTask.class).run());

        client.instanced = false;
        client.enterInputOpen = true;
        assertTick("Getting new seeds", "enter amount 10000");
        client.viewingOptions = true;
        assertTick("Getting new seeds", "choose option 0");
        setConfig("fruit", FruitType.LOGAVANO);
        client.viewingOptions = true;
        assertTick("Getting new seeds", "choose option 2");
    }

    @Test
    void plantWaterHarvestAndDrinkWaitForWhatTheyNeed()
    {
        patch(PatchId.PATCH_1, PatchState.EMPTY_ID);
        assertFalse(get(PlantSeedTask.class).run());
        assertFalse(get(WateringPlantTask.class).run());
        assertFalse(get(HarvestPlantTask.class).run());
        client.instanced = false;
        client.inventory.add(GRICOLLERS_CAN);
        assertFalse(get(DrinkEnergyBoostTask.class).run());
        assertTrue(client.interactions.isEmpty());
    }

    @Test
    void refillsCansByHumidifyBetweenRounds()
    {
        emptyPatches();
        client.castable.add(SpellBook.Lunar.HUMIDIFY);
        client.inventory.add(new Item(5331, "Watering can", 1));
        assertTrue(get(WateringCanRefillTask.class).run());

        client.inventory.set(0, GRICOLLERS_CAN);
        WateringCanRefillTask task = get(WateringCanRefillTask.class);
        assertFalse(task.run());
        client.objects.remove(0);
        assertFalse(task.run());
        patch(PatchId.PATCH_1, PatchState.EMPTY_ID);
        assertTrue(task.run());
        assertEquals(List.of("cast HUMIDIFY 1 true", "cast HUMIDIFY 1 true"), client.interactions);
    }

    @Test
    void depositsAboveTheSetAmountUntilFewerThan100Remain()
    {
        client.instanced = false;
        client.inventory.add(GRICOLLERS_CAN);
        client.inventory.add(null);
        DepositFruitTask task = get(DepositFruitTask.class);
        int[] held = {50, 101, 100, 99};
        boolean[] deposits = {false, true, true, false};
        for (int step = 0; step < held.length; step++)
        {
            client.inventory.set(1, new Item(13426, "Golovanova fruit", held[step]));
            if (deposits[step])
            {
                // It goes on to the deposit, whose item lookup throws on its string table's entry
                assertThrows(NullPointerException.class, task::run);
            }
            else
            {
                assertFalse(task.run());
            }
        }
    }

    @Test
    void clearsTheCurrentPatchsBlightedPlantOfTheFruit()
    {
        patch(PatchId.PATCH_1, 27386, "Clear");
        patch(PatchId.PATCH_2, PatchState.EMPTY_ID);
        patch(PatchId.PATCH_3, PatchState.EMPTY_ID);
        client.localPlayer.setWorldLocation(at(26, 57));
        assertTick("Clearing blighted plants", "Patch 27386: Clear");
        client.objects.remove(0);
        patch(PatchId.PATCH_1, 27397, "Clear");
        assertFalse(get(ClearBlightedPlantsTask.class).run());
    }

    @Test
    void buysHerbBoxesOutsideTheInstanceFrom900Points()
    {
        client.instanced = false;
        client.varbits.put(4893, 900);
        client.npcs.add(new NPC("Farmer Gricoller", at(20, 20)));
        assertTick("Buying herb boxes", "Farmer Gricoller: Rewards");
        client.shopOpen = true;
        assertTick("Buying herb boxes", "buy 11738");
        client.varbits.put(4893, 899);
        assertTick("Buying herb boxes");
        client.varbits.put(4893, 900);
        client.instanced = true;
        assertFalse(get(BuyHerbBoxesTask.class).run());
    }

    @Test
    void staysInTheInstanceUnder900PointsWithoutFruit()
    {
        client.inventory.add(GRICOLLERS_CAN);
        LeaveTitheInstanceTask task = get(LeaveTitheInstanceTask.class);
        assertFalse(task.run());
        client.instanced = false;
        client.varbits.put(4893, 950);
        assertFalse(task.run());
        assertTrue(client.interactions.isEmpty());
    }
}
