/*
 * Stand-in for the scripting API's dialogs: the amount prompt and the list of options, each closed
 * once answered.
 */
package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

/**
 * Answers only record a line and close the dialog at once, with nothing typed or clicked.
 */
public final class Dialog
{
    private Dialog()
    {
    }

    public static boolean isEnterInputOpen()
    {
        return Static.getClient().enterInputOpen;
    }

    public static void enterAmount(int amount)
    {
        Client client = Static.getClient();
        client.enterInputOpen = false;
        client.record("enter amount " + amount);
    }

    public static boolean isViewingOptions()
    {
        return Static.getClient().viewingOptions;
    }

    /**
     * Chooses the option at that 0-based place, in the order the dialog offers them.
     */
    public static void chooseOption(int index)
    {
        Client client = Static.getClient();
        client.viewingOptions = false;
        client.record("choose option " + index);
    }
}
