/*
 * Stand-in for the client's plug-in base class: a Guice module that the host installs in the
 * plug-in's own child injector, then starts and stops.
 */
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

public abstract class Plugin implements Module
{
    @Override
    public void configure(Binder binder)
    {
    }

    public void startUp()
    {
    }

    public void shutDown()
    {
    }
}
