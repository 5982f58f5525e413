/*
 * Runs the plug-in for three ticks with no game behind it. main fills the Client with a farming
 * level, the player's tile and four patches. load wires the plug-in into Guice and the event bus.
 * After each posted GameTick, main prints the interactions the plug-in recorded and clears them.
 * Between ticks main plays the server, then renders the first overlay onto a Mockito canvas and
 * reads it back as lines of text.
 */
package gg.normetro.bradalor;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.awt.Graphics2D;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;
import org.mockito.invocation.Invocation;

/**
 * The start: does the host's part and no more. It creates the stand-in client and the host's injector,
 * loads the plug-in as the host does, places the player in a small Tithe Farm instance, posts a few
 * game ticks and prints what the plug-in did on each, then the lines of its info box.
 */
public final class TitheFarmExample
{
    // The south-west corner of the instance's region: patches keep their region-local coordinates
    public static final int BASE_X = 7040;
    public static final int BASE_Y = 5120;

    private TitheFarmExample()
    {
    }

    // Loads the plug-in the way the host does: its own child injector with the plug-in as its module,
    // startUp(), then the plug-in registered on the event bus. Answers the plug-in's injector.
    public static Injector load(Client client)
    {
        Static.setClient(client);
        // Only Client is bound here. EventBus, ConfigManager and OverlayManager are @Singleton
        // classes with no-argument constructors, so Guice creates them just in time in this parent
        // injector. That makes the child and the host share one of each, which main relies on when
        // it posts through the child's EventBus.
        Injector host = Guice.createInjector(binder -> binder.bind(Client.class).toInstance(client));
        SquireBradaLor plugin = new SquireBradaLor();
        Injector injector = host.createChildInjector(binder ->
        {
            // Bound to this instance so main's getInstance answers the plug-in that was started
            // and registered, not a fresh one. Guice injects its fields while the child injector
            // is built, which is before startUp runs.
            binder.bind(SquireBradaLor.class).toInstance(plugin);
            binder.install(plugin);
        });
        plugin.startUp();
        // Registered only after startUp, so no event reaches the plug-in before it has started.
        host.getInstance(EventBus.class).register(plugin);
        return injector;
    }

    /**
     * Both base values are multiples of 64, so getRegionX and getRegionY give the offsets back
     * while they stay within 0 to 63. For example, at(27, 45) is (7067, 5165), whose region
     * coordinates are (27, 45).
     */
    public static WorldPoint at(int regionX, int regionY)
    {
        return new WorldPoint(BASE_X + regionX, BASE_Y + regionY, 0);
    }

    // The renderer's stand-in: a canvas that keeps what is drawn on it
    public static Graphics2D canvas()
    {
        return mock(Graphics2D.class);
    }

    /**
     * Walks the recorded calls in order. Each translate starts a new line, each drawString adds
     * its text and " | ", and other calls such as setColor are skipped. A title plus one line
     * yields newline, "Title | ", newline, "left | right | ", newline, and trim turns that into
     * "Title | " and "left | right |" on two lines.
     */
    public static String drawnText(Graphics2D canvas)
    {
        StringBuilder text = new StringBuilder();
        for (Invocation invocation : mockingDetails(canvas).getInvocations())
        {
            if (invocation.getMethod().getName().equals("translate"))
            {
                text.append('\n');
            }
            else if (invocation.getMethod().getName().equals("drawString"))
            {
                text.append(invocation.getArguments()[0]).append(" | ");
            }
        }
        return text.toString().trim();
    }

    public static void main(String[] args)
    {
        Client client = new Client();
        client.instanced = true;
        client.levels.put(Skill.FARMING, 40);
        client.localPlayer = new Player(at(27, 45));
        GameObject blighted = new GameObject(27386, "Blighted Golovanova seedling", at(24, 57), "Clear", "Inspect");
        client.objects.add(blighted);
        client.objects.add(new GameObject(27383, "Tithe patch", at(29, 57), "Inspect"));
        client.objects.add(new GameObject(27383, "Tithe patch", at(24, 54), "Inspect"));
        client.objects.add(new GameObject(27383, "Tithe patch", at(29, 54), "Inspect"));

        Injector injector = load(client);
        EventBus eventBus = injector.getInstance(EventBus.class);
        SquireBradaLor plugin = injector.getInstance(SquireBradaLor.class);
        for (int tick = 1; tick <= 3; tick++)
        {
            eventBus.post(new GameTick());
            System.out.println("Tick " + tick + ": current task " + plugin.getManager().getCurrentTask()
                    + ", did " + client.interactions);
            client.interactions.clear();

            // The server's part: the player walks where the plug-in sent them, and a cleared blight leaves an empty patch
            if (client.destination != null)
            {
                // main never resets destination, so once the plug-in sets one, the player is
                // placed on it again on every later tick.
                client.localPlayer.setWorldLocation(client.destination);
            }
            // The swap comes after tick 2's printout, so tick 3 is the first tick that sees the
            // empty patch.
            if (tick == 2)
            {
                GameObject empty = new GameObject(27383, "Tithe patch", blighted.getWorldLocation(), "Inspect");
                client.objects.set(client.objects.indexOf(blighted), empty);
                eventBus.post(new GameObjectSpawned(empty));
            }
        }

        Graphics2D canvas = canvas();
        // Takes the earliest overlay added; get(0) throws IndexOutOfBoundsException if none was
        // added.
        Overlay infoBox = injector.getInstance(OverlayManager.class).getOverlays().get(0);
        infoBox.render(canvas);
        System.out.println("Info box:\n" + drawnText(canvas));
    }
}
