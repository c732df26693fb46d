// Stand-in for Mob's SMS SDK (cn.smssdk.EventHandler), which no registry serves: the listener
// SMSSDK reports its events to, on its worker thread. On failure data is a Throwable whose message
// is JSON {"status":..,"detail":..}.
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
