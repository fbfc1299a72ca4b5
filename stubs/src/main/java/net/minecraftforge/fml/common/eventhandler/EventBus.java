/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Calls the @SubscribeEvent methods of registered objects whose parameter type takes the event. */
public class EventBus {
    private final List<Listener> listeners = new ArrayList<Listener>();

    public synchronized void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            // Such methods are skipped silently here; Forge throws when registering one.
            if (subscribe == null || method.getParameterTypes().length != 1) continue;
            listeners.add(new Listener(target, method, subscribe.priority()));
        }
        // A stable sort keeps registration order within one priority.
        Collections.sort(listeners, new Comparator<Listener>() {
            @Override
            public int compare(Listener a, Listener b) {
                return a.priority.compareTo(b.priority);
            }
        });
    }

    /** Returns whether the event was cancelled; once it is, the remaining listeners are skipped. */
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<Listener>(listeners);
        }
        for (Listener listener : snapshot) {
            // Posting stops here at the first cancel; Forge still calls listeners subscribed with
            // receiveCanceled set.
            if (event.isCanceled()) break;
            if (!listener.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                listener.method.invoke(listener.target, event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Event handler failed: " + listener.method, e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }

    private static final class Listener {
        final Object target;
        final Method method;
        final EventPriority priority;

        Listener(Object target, Method method, EventPriority priority) {
            this.target = target;
            this.method = method;
            this.priority = priority;
            method.setAccessible(true);
        }
    }
}
