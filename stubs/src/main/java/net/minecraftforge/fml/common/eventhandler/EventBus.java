// Stand-in for Forge's net.minecraftforge.fml.common.eventhandler.EventBus (not Forge): @SubscribeEvent handlers in priority order.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {

    /** One handler method: its owner (null when static), event class and type argument filter. */
    private static final class Listener {
        final Object owner;
        final Method method;
        final Class<?> eventType;
        final Type genericFilter;
        final EventPriority priority;
        final boolean receiveCanceled;

        Listener(Object owner, Method method, Class<?> eventType, Type genericFilter, SubscribeEvent sub) {
            this.owner = owner;
            this.method = method;
            this.eventType = eventType;
            this.genericFilter = genericFilter;
            this.priority = sub.priority();
            this.receiveCanceled = sub.receiveCanceled();
        }

        boolean accepts(Event event) {
            if (!eventType.isInstance(event)) {
                return false;
            }
            if (genericFilter != null && event instanceof GenericEvent) {
                return genericFilter.equals(((GenericEvent<?>) event).getGenericType());
            }
            return true;
        }
    }

    private final List<Listener> listeners = new ArrayList<Listener>();
    private final Map<Object, Boolean> registered = new IdentityHashMap<Object, Boolean>();

    /**
     * A Class registers its static @SubscribeEvent methods, any other object its instance
     * methods. Registering the same target twice does nothing.
     */
    public void register(Object target) {
        if (registered.containsKey(target)) {
            return;
        }
        boolean isClass = target instanceof Class;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        List<Listener> found = new ArrayList<Listener>();
        for (Method method : cls.getMethods()) {
            // In this stub, only the annotation on the method that the target's class exposes
            // counts, so an override that lacks @SubscribeEvent is skipped. Forge's bus instead
            // also looks for the annotation on the same method in the class's superclasses and
            // interfaces, and registers it when found there.
            SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(method.getModifiers()) != isClass) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
            }
            Type filter = null;
            Type generic = method.getGenericParameterTypes()[0];
            if (GenericEvent.class.isAssignableFrom(params[0]) && generic instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    filter = arg;
                }
            }
            method.setAccessible(true);
            found.add(new Listener(isClass ? null : target, method, params[0], filter, sub));
        }
        registered.put(target, Boolean.TRUE);
        listeners.addAll(found);
        // Stable sort: same priority keeps registration order.
        Collections.sort(listeners, new Comparator<Listener>() {
            @Override
            public int compare(Listener a, Listener b) {
                return a.priority.compareTo(b.priority);
            }
        });
    }

    /**
     * Delivers the event to every handler of its type or a supertype, HIGHEST priority first. Once
     * cancelled it reaches only handlers with receiveCanceled. Returns whether it ended cancelled.
     */
    public boolean post(Event event) {
        List<Listener> snapshot = new ArrayList<Listener>(listeners);
        for (Listener listener : snapshot) {
            if (!listener.accepts(event)) {
                continue;
            }
            if (event.isCanceled() && !listener.receiveCanceled) {
                continue;
            }
            try {
                listener.method.invoke(listener.owner, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
