package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Describes a task to the task loop: its name, its place in the loop, whether acting ends the loop's
// run, and whether the plug-in registers it on the event bus
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
    String name();

    int priority() default 0;

    boolean blocking() default false;

    boolean register() default false;
}
