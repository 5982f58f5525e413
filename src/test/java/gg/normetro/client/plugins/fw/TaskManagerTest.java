/*
 * Checks TaskManager's scheduling with tiny Task subclasses that append their name to a shared
 * list. Each subclass's TaskDesc sets its priority and whether it blocks.
 */
package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TaskManagerTest
{
    /**
     * Static, so it outlives each test instance; each test clears it before running.
     */
    static final List<String> ran = new ArrayList<>();

    @TaskDesc(name = "low", priority = 1)
    static class Low extends Task
    {
        public boolean run()
        {
            return ran.add("low");
        }
    }

    @TaskDesc(name = "tied", priority = 1)
    static class Tied extends Task
    {
        public boolean run()
        {
            return ran.add("tied");
        }
    }

    @TaskDesc(name = "high", priority = 5)
    static class High extends Task
    {
        public boolean run()
        {
            return ran.add("high");
        }
    }

    @TaskDesc(name = "idle", priority = 9, blocking = true)
    static class Idle extends Task
    {
        public boolean run()
        {
            ran.add("idle");
            return false;
        }
    }

    @TaskDesc(name = "sleeper", priority = 3, blocking = true)
    static class Sleeper extends Task
    {
        public boolean run()
        {
            sleep(2);
            return ran.add("sleeper");
        }
    }

    private final TaskManager manager = new TaskManager();

    @Test
    void runsByPriorityPastTasksThatDoNotBlock()
    {
        ran.clear();
        manager.setTasks(List.of(new Low(), new Tied(), new High(), new Idle()));
        manager.run();
        // Higher priority runs first, and the equal-priority Low and Tied keep their order from
        // setTasks. Idle is blocking but returns false, so the run carries on past it.
        assertEquals(List.of("idle", "high", "low", "tied"), ran);
        assertEquals("tied", manager.getCurrentTask());
    }

    @Test
    void aBlockingTaskEndsTheRunAndItsSleepSkipsTicks()
    {
        ran.clear();
        manager.setTasks(List.of(new Low(), new Sleeper(), new High()));
        for (int tick = 0; tick < 4; tick++)
        {
            manager.run();
        }
        // Sleeper returns true and blocks, so Low never runs. Its sleep(2) leaves ticks 1 and 2
        // empty, and tick 3 repeats high then sleeper.
        assertEquals(List.of("high", "sleeper", "high", "sleeper"), ran);
        assertEquals("sleeper", manager.getCurrentTask());
    }
}
