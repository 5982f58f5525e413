package gg.normetro.client.plugins.fw;

public abstract class Task
{
    private TaskManager manager;

    // True when the task acted
    public abstract boolean run();

    // The loop runs no task for that many game ticks
    protected void sleep(int ticks)
    {
        manager.sleep(ticks);
    }

    void setManager(TaskManager manager)
    {
        this.manager = manager;
    }
}
