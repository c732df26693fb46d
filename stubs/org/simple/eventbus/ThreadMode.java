// Stand-in for AndroidEventBus (org.simple.eventbus), which no registry here serves: the thread a
// subscriber is called on.
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main thread: directly when posted there, otherwise through the main Looper. */
    MAIN,
    /** On a new worker thread. */
    ASYNC
}
