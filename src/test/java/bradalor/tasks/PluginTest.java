package bradalor.tasks;

import static gg.normetro.bradalor.TitheFarmExample.canvas;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import gg.normetro.bradalor.overlay.TitheInfoBox;

import java.awt.Graphics2D;
import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.Point;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.InventoryChanged;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

class PluginTest extends TitheScene
{
    @Test
    void startJoinsTheHostAndStopLeavesIt()
    {
        List<Overlay> overlays = get(OverlayManager.class).getOverlays();
        assertInstanceOf(TitheInfoBox.class, overlays.get(0));
        BradaLorOverlay farmOverlay = (BradaLorOverlay) overlays.get(1);
        patch(PatchId.PATCH_1, PatchState.EMPTY_ID);

        animate(client.localPlayer, 2293);
        assertEquals(999, plugin.getCharges());
        animate(client.localPlayer, 832);
        assertEquals(1000, plugin.getCharges());
        post(new GameObjectSpawned(patch(PatchId.PATCH_2, 27385)));

        plugin.shutDown();
        assertTrue(overlays.isEmpty());
        post(new GameObjectSpawned(patch(PatchId.PATCH_3, 27385)));
        animate(client.localPlayer, 2293);
        assertEquals(1000, plugin.getCharges());
        plugin.setCharges(5);
        animate(client.localPlayer, 832);
        assertEquals(5, plugin.getCharges());
        Graphics2D canvas = canvas();
        farmOverlay.render(canvas);
        verify(canvas, times(1)).fillArc(anyInt(), anyInt(), anyInt(), anyInt(), anyInt(), anyInt());
    }

    @Test
    void eachFruitCountsAsCollected()
    {
        for (int id : new int[]{13426, 13427, 13428, 13423})
        {
            post(new InventoryChanged(id));
        }
        assertEquals(3, plugin.getItemsCollected());
    }

    @Test
    void infoBoxShowsTheRun()
    {
        patch(PatchId.PATCH_1, PatchState.EMPTY_ID);
        patch(PatchId.PATCH_2, PatchState.EMPTY_ID);
        patch(PatchId.PATCH_3, PatchState.EMPTY_ID);
        tick();
        client.inventory.add(GRICOLLERS_CAN);
        post(new InventoryChanged(13426));
        post(new InventoryChanged(13426));

        Graphics2D canvas = canvas();
        get(OverlayManager.class).getOverlays().get(0).render(canvas);
        ArgumentCaptor<String> right = ArgumentCaptor.forClass(String.class);
        verify(canvas, atLeastOnce()).drawString(right.capture(), eq(150), anyInt());
        List<String> values = right.getAllValues();
        assertTrue(values.get(0).matches("00:00:0\\d"));
        assertEquals(List.of("Walking towards the next patch", "2"), values.subList(2, 4));
        assertTrue(Long.parseLong(values.get(4)) >= 2);
        assertEquals(List.of("0", "1000"), values.subList(5, 7));
    }

    @Test
    void farmOverlayKeepsPlantedPatchesAndDrawsAPieOverEach()
    {
        BradaLorOverlay overlay = (BradaLorOverlay) get(OverlayManager.class).getOverlays().get(1);
        GameObject watered = patch(PatchId.PATCH_1, 27385);
        post(new GameObjectSpawned(watered));
        post(new GameObjectSpawned(patch(PatchId.PATCH_2, 27386)));
        post(new GameObjectSpawned(patch(PatchId.PATCH_2, 27393)));
        post(new GameObjectSpawned(patch(PatchId.PATCH_3, PatchState.EMPTY_ID)));

        Graphics2D canvas = canvas();
        overlay.render(canvas);
        Point point = watered.getCanvasLocation();
        verify(canvas).fillArc(eq(point.getX() - 8), eq(point.getY() - 8), eq(16), eq(16), eq(90), anyInt());
        verify(canvas, times(2)).fillArc(anyInt(), anyInt(), anyInt(), anyInt(), anyInt(), anyInt());
        verify(canvas).setColor(FarmStage.WATERED.color);
        verify(canvas).setColor(FarmStage.GROWN.color);
        verify(canvas, never()).setColor(FarmStage.BLIGHTED.color);

        post(new GameObjectSpawned(patch(PatchId.PATCH_1, PatchState.EMPTY_ID)));
        canvas = canvas();
        overlay.render(canvas);
        verify(canvas, times(1)).fillArc(anyInt(), anyInt(), anyInt(), anyInt(), anyInt(), anyInt());
    }
}
