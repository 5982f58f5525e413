package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

// Runs the plug-in's tasks each game tick, highest priority first
public class TaskManager
{
    private final List<Task> tasks = new ArrayList<>();

    private int sleepTicks;

    private String currentTask;

    // Ties keep the order they are given in
    public void setTasks(List<Task> tasks)
    {
        this.tasks.clear();
        this.tasks.addAll(tasks);
        this.tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
        tasks.forEach(task -> task.setManager(this));
    }

    // A task that acted becomes the current task; a blocking one ends the run
    public void run()
    {
        if (sleepTicks > 0)
        {
            sleepTicks--;
            return;
        }

        for (Task task : tasks)
        {
            if (task.run())
            {
                TaskDesc desc = describe(task);
                currentTask = desc.name();
                if (desc.blocking())
                {
                    return;
                }
            }
        }
    }

    public String getCurrentTask()
    {
        return currentTask;
    }

    void sleep(int ticks)
    {
        sleepTicks = ticks;
    }

    private static TaskDesc describe(Task task)
    {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
