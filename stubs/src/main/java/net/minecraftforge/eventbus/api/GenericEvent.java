// Stand-in for Forge 47 (Minecraft Forge for 1.20.1): a plain stand-in written for this project, not the host's code.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) { this.type = type; }
    public Type getGenericType() { return type; }
}
