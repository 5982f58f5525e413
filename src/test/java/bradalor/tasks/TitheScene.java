package bradalor.tasks;

import com.google.inject.Injector;

import gg.normetro.bradalor.SquireBradaLor;
import gg.normetro.bradalor.TitheFarmExample;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import org.junit.jupiter.api.BeforeEach;

// The plug-in loaded as the host loads it, with the player inside a farm instance at Farming level 40
abstract class TitheScene
{
    static final Item GRICOLLERS_CAN = new Item(13353, "Gricoller's can", 1);

    final Client client = new Client();
    Injector injector;
    SquireBradaLor plugin;

    @BeforeEach
    void load()
    {
        client.instanced = true;
        client.levels.put(Skill.FARMING, 40);
        client.localPlayer = new Player(TitheFarmExample.at(27, 45));
        injector = TitheFarmExample.load(client);
        plugin = get(SquireBradaLor.class);
    }

    GameObject patch(PatchId id, int objectId, String... actions)
    {
        GameObject object = new GameObject(objectId, "Patch " + objectId, TitheFarmExample.at(id.regionX, id.regionY), actions);
        client.objects.add(object);
        return object;
    }

    void emptyPatches()
    {
        for (PatchId id : PatchId.values())
        {
            patch(id, PatchState.EMPTY_ID);
        }
    }

    <T> T get(Class<T> type)
    {
        return injector.getInstance(type);
    }

    void post(Object event)
    {
        get(EventBus.class).post(event);
    }

    void tick()
    {
        post(new GameTick());
    }

    void animate(Actor actor, int animation)
    {
        actor.setAnimation(animation);
        post(new AnimationChanged(actor));
    }

    void setConfig(String key, Object value)
    {
        get(ConfigManager.class).setConfiguration("squiretithe", key, value);
    }
}
