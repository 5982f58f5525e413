/*
 * Stand-in for the client's event bus: a registered object's {@link Subscribe} methods, found up its
 * class hierarchy, receive each posted event of their parameter's type, in the order of registration.
 * An exception in one subscriber is logged and the others still run.
 */
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Singleton;

@Singleton
public class EventBus
{
    private static final Logger log = Logger.getLogger(EventBus.class.getName());

    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public void register(Object subscriber)
    {
        List<Method> methods = new ArrayList<>();
        for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass())
        {
            for (Method method : type.getDeclaredMethods())
            {
                if (method.isAnnotationPresent(Subscribe.class))
                {
                    methods.add(method);
                }
            }
        }
        subscribers.put(subscriber, methods);
    }

    public void unregister(Object subscriber)
    {
        subscribers.remove(subscriber);
    }

    public void post(Object event)
    {
        for (Map.Entry<Object, List<Method>> entry : new ArrayList<>(subscribers.entrySet()))
        {
            for (Method method : entry.getValue())
            {
                // isInstance lets a subscriber also receive subclasses of its type, and priority
                // is ignored. RuneLite's bus dispatches on the event's exact class and orders
                // subscribers by priority.
                if (!method.getParameterTypes()[0].isInstance(event))
                {
                    continue;
                }
                try
                {
                    method.invoke(entry.getKey(), event);
                }
                catch (IllegalAccessException | InvocationTargetException e)
                {
                    log.log(Level.WARNING, "Subscriber " + method + " failed", e.getCause() != null ? e.getCause() : e);
                }
            }
        }
    }
}
