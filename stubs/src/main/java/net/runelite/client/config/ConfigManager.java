/*
 * Stand-in for the client's settings store: getConfig gives a proxy of a settings interface that
 * answers each item from the value set for its group and key, else from the interface's default.
 */
package net.runelite.client.config;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class ConfigManager
{
    private final Map<String, Object> values = new HashMap<>();

    public void setConfiguration(String group, String key, Object value)
    {
        values.put(group + "." + key, value);
    }

    @SuppressWarnings("unchecked")
    public <T extends Config> T getConfig(Class<T> type)
    {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
        {
            String key = group + "." + method.getAnnotation(ConfigItem.class).keyName();
            if (values.containsKey(key))
            {
                // Returns the object exactly as set, with no conversion to the method's return
                // type, which RuneLite's store performs.
                return values.get(key);
            }
            return MethodHandles.privateLookupIn(type, MethodHandles.lookup())
                    .unreflectSpecial(method, type).bindTo(proxy).invokeWithArguments();
        });
    }
}
