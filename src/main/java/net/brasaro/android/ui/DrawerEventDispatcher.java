/*
 * Fans each call made on the proxy out to the listeners kept in a list, through reflection on the
 * same Method object.
 */
package net.brasaro.android.ui;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.DrawerEventListener;

/**
 * Behind the DrawerEventListener proxy that DrawerControllerFactory makes: each drawer call on the
 * proxy reaches every added listener, in the order they were added.
 */
public final class DrawerEventDispatcher implements InvocationHandler {
    /**
     * Listeners are never removed, and one added twice gets every call twice.
     */
    private final List<DrawerEventListener> listeners = new ArrayList<DrawerEventListener>();

    public final void addListener(DrawerEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // equals, hashCode and toString are the proxy's own, not an event.
        if (method.getDeclaringClass() == Object.class) {
            // Runs on the dispatcher itself, so the proxy's equality and hash follow this handler.
            return method.invoke(this, args);
        }
        try {
            for (DrawerEventListener listener : listeners) {
                // A listener that throws ends the loop, so the listeners after it miss that call.
                method.invoke(listener, args);
            }
        } catch (InvocationTargetException e) {
            // A listener's own failure surfaces as itself, not wrapped by reflection.
            throw e.getCause();
        }
        // Always null, which fits listener methods that return nothing.
        return null;
    }
}
