package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

// A plug-in that plays through a loop of tasks, run once each game tick
public abstract class SquirePlugin extends Plugin
{
    @Getter
    private final TaskManager manager = new TaskManager();

    private final List<Task> registered = new ArrayList<>();

    @Inject
    private Injector injector;

    @Inject
    private EventBus eventBus;

    @Getter
    private Instant started;

    @Getter
    private boolean paintDisabled;

    protected abstract void onStart();

    protected abstract void onStop();

    protected abstract Class<?>[] tasks();

    @Override
    public void startUp()
    {
        started = Instant.now();
        List<Task> created = new ArrayList<>();
        for (Class<?> type : tasks())
        {
            Task task = (Task) injector.getInstance(type);
            created.add(task);
            if (type.getAnnotation(TaskDesc.class).register())
            {
                eventBus.register(task);
                registered.add(task);
            }
        }
        manager.setTasks(created);
        onStart();
    }

    @Override
    public void shutDown()
    {
        onStop();
        registered.forEach(eventBus::unregister);
        registered.clear();
    }

    @Subscribe
    public void onGameTick(GameTick event)
    {
        manager.run();
    }
}
