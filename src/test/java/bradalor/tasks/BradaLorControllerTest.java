package bradalor.tasks;

import static gg.normetro.bradalor.TitheFarmExample.at;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.runelite.api.GameObject;
import net.runelite.api.GameState;
import net.runelite.api.Player;
import net.runelite.api.events.GameStateChanged;
import org.junit.jupiter.api.Test;

class BradaLorControllerTest extends TitheScene
{
    @Test
    void ownWateringAndHarvestAdvanceTheRotationAndUseACharge()
    {
        emptyPatches();
        BradaLorController farm = get(BradaLorController.class);
        assertEquals(0, farm.getNextIndex());
        animate(client.localPlayer, 2293);
        animate(client.localPlayer, 830);
        animate(new Player(at(27, 57)), 2293);
        assertEquals(2, farm.getNextIndex());
        assertEquals(998, plugin.getCharges());
    }

    @Test
    void rotationSkipsPatchesWithNoEmptyPlotThatNobodyClaimed()
    {
        patch(PatchId.PATCH_1, PatchState.EMPTY_ID);
        patch(PatchId.PATCH_3, 27384);
        patch(PatchId.PATCH_4, PatchState.EMPTY_ID);
        animate(new Player(at(26, 54)), 2291);
        BradaLorController farm = get(BradaLorController.class);
        farm.advanceRotation();
        assertEquals(2, farm.getNextIndex());
        farm.advanceRotation();
        assertEquals(3, farm.getNextIndex());
    }

    @Test
    void harvestingWhileNoPatchIsEmptyOrClaimedMovesOnOnceAndUsesACharge()
    {
        BradaLorController farm = get(BradaLorController.class);
        animate(client.localPlayer, 830);
        assertEquals(1, farm.getNextIndex());
        assertEquals(999, plugin.getCharges());
    }

    @Test
    void anotherPlayersPlantingClaimsAPatchUntilItIsEmpty()
    {
        GameObject plant = patch(PatchId.PATCH_2, 27384);
        Player other = new Player(at(27, 57));
        animate(other, 2291);
        BradaLorController farm = get(BradaLorController.class);
        assertEquals(Map.of(PatchId.PATCH_2, other), farm.getPlayers());
        tick();
        assertEquals(1, farm.getPlayers().size());
        client.objects.remove(plant);
        patch(PatchId.PATCH_2, PatchState.EMPTY_ID);
        tick();
        assertTrue(farm.getPlayers().isEmpty());
    }

    @Test
    void leavingTheInstanceOrLoggingOutResetsTheFarm()
    {
        emptyPatches();
        BradaLorController farm = get(BradaLorController.class);
        Player other = new Player(at(27, 57));
        animate(other, 2291);
        animate(client.localPlayer, 2293);
        post(new GameStateChanged(GameState.LOGGED_IN));
        assertEquals(1, farm.getNextIndex());
        post(new GameStateChanged(GameState.LOGIN_SCREEN));
        assertEquals(0, farm.getNextIndex());
        assertTrue(farm.getPlayers().isEmpty());

        animate(client.localPlayer, 2293);
        animate(other, 2291);
        client.instanced = false;
        tick();
        assertEquals(0, farm.getNextIndex());
        assertTrue(farm.getPlayers().isEmpty());
    }

    @Test
    void countsEmptyPatchesOfTheRotationAndTheCansCharges()
    {
        patch(PatchId.PATCH_1, PatchState.EMPTY_ID);
        patch(PatchId.PATCH_2, PatchState.EMPTY_ID);
        patch(PatchId.PATCH_3, 27384);
        client.objects.add(new GameObject(PatchState.EMPTY_ID, "Patch", at(10, 10)));
        BradaLorController farm = get(BradaLorController.class);
        assertEquals(2, farm.countEmptyPatches());
        client.inventory.add(GRICOLLERS_CAN);
        plugin.setCharges(640);
        assertEquals(640, farm.getWaterCharges());
    }
}
