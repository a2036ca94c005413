// Stand-in for Forge 47 (Minecraft Forge for 1.20.1): a plain stand-in written for this project, not the host's code.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Type generic, Consumer<Event> call) {}

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        for (Class<?> c = statics ? (Class<?>) target : target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(SubscribeEvent.class)) continue;
                if (Modifier.isStatic(m.getModifiers()) != statics)
                    throw new IllegalArgumentException("@SubscribeEvent method " + m + (statics ? " must be static" : " must not be static"));
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                    throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take one Event");
                m.setAccessible(true);
                Type generic = m.getGenericParameterTypes()[0] instanceof ParameterizedType p ? p.getActualTypeArguments()[0] : null;
                Object instance = statics ? null : target;
                listeners.add(new Listener(m.getParameterTypes()[0], generic, event -> invoke(m, instance, event)));
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (type == TypeResolver.Unknown.class || !Event.class.isAssignableFrom(type))
            throw new IllegalArgumentException("Cannot resolve the event type of listener " + consumer);
        listeners.add(new Listener(type, null, event -> ((Consumer<Event>) consumer).accept(event)));
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : listeners) {
            // Listeners run in registration order with no EventPriority, and once the event is
            // canceled no later listener is called; Forge sorts listeners by priority and still
            // calls those marked receiveCanceled.
            if (!l.type.isInstance(event) || event.isCanceled()) continue;
            if (l.generic instanceof Class<?> && event instanceof GenericEvent<?> g && !l.generic.equals(g.getGenericType())) continue;
            l.call.accept(event);
        }
        return event.isCanceled();
    }

    private static void invoke(Method method, Object instance, Event event) {
        try {
            method.invoke(instance, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error err) throw err;
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
