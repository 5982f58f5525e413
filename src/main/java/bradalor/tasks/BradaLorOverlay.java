package bradalor.tasks;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.HashMap;
import java.util.Map;

import net.runelite.api.GameObject;
import net.runelite.api.Point;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.ui.overlay.Overlay;

// Draws over each planted patch a pie of how far its crop is through its current stage
public class BradaLorOverlay extends Overlay
{
    private static final int PIE_SIZE = 16;

    private final Map<WorldPoint, FarmPatch> patches = new HashMap<>();

    @Subscribe
    public void onGameObjectSpawned(GameObjectSpawned event)
    {
        GameObject object = event.getGameObject();
        PatchState kind = PatchState.fromObjectId(object.getId());
        if (kind == PatchState.EMPTY)
        {
            patches.remove(object.getWorldLocation());
        }
        else if (kind != null)
        {
            patches.put(object.getWorldLocation(), new FarmPatch(FarmStage.fromObjectId(object.getId()), kind, object));
        }
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        for (FarmPatch patch : patches.values())
        {
            Point point = patch.getObject().getCanvasLocation();
            graphics.setColor(patch.getStage().color);
            graphics.fillArc(point.getX() - PIE_SIZE / 2, point.getY() - PIE_SIZE / 2, PIE_SIZE, PIE_SIZE,
                    90, (int) (-360 * patch.getProgress()));
        }
        return null;
    }
}
