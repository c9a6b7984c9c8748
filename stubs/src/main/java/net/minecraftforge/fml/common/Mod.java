// Stand-in for Forge (host): the mod annotations.
package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public @interface Mod
{
    /** Registers a class's static event handlers on the event bus for the mod. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface EventBusSubscriber
    {
        String modid();
    }
}
