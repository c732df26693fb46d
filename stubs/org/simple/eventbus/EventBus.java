// Stand-in for AndroidEventBus (org.simple.eventbus), which no registry here serves: a process-wide
// bus. register(Object) collects the object's @Subscriber methods that take one parameter (private
// ones too, superclasses up to the framework classes included); post(event, tag) calls every
// registered method whose tag equals the tag and whose parameter type accepts the event (a primitive
// parameter accepts its boxed type, so a posted Integer reaches an int parameter). MAIN methods run
// on the main thread, ASYNC ones on a new worker thread. unregister(Object) removes the object.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {

    private static final EventBus sDefault = new EventBus();

    /** Registered objects and their subscriber methods, in registration order. */
    private final Map<Object, List<Method>> mSubscribers = new LinkedHashMap<>();

    public static EventBus getDefault() {
        return sDefault;
    }

    /** Registers the object's subscriber methods; an object without any is kept too, harmlessly. */
    public synchronized void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscriber.class) && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        mSubscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    public void post(Object event, String tag) {
        List<Object> targets = new ArrayList<>();
        List<Method> methods = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Object, List<Method>> entry : mSubscribers.entrySet()) {
                for (Method method : entry.getValue()) {
                    if (method.getAnnotation(Subscriber.class).tag().equals(tag)
                            && boxed(method.getParameterTypes()[0]).isInstance(event)) {
                        targets.add(entry.getKey());
                        methods.add(method);
                    }
                }
            }
        }
        for (int i = 0; i < targets.size(); i++) {
            deliver(targets.get(i), methods.get(i), event);
        }
    }

    private void deliver(final Object target, final Method method, final Object event) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                if (isRegistered(target)) {
                    invoke(target, method, event);
                }
            }
        };
        if (method.getAnnotation(Subscriber.class).mode() == ThreadMode.ASYNC) {
            new Thread(call, "EventBus-async").start();
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            call.run();
        } else {
            new Handler(Looper.getMainLooper()).post(call);
        }
    }

    private synchronized boolean isRegistered(Object target) {
        return mSubscribers.containsKey(target);
    }

    private static void invoke(Object target, Method method, Object event) {
        try {
            method.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    /** The wrapper class of a primitive type (the class of its default value), else the type itself. */
    private static Class<?> boxed(Class<?> type) {
        return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0).getClass() : type;
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("android.") || name.startsWith("java.") || name.startsWith("javax.");
    }
}
