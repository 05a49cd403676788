/*
 * Sends a timer_tick notification carrying System.currentTimeMillis once a second while the proxy
 * is registered.
 */
package com.melvizo.common.model;

import com.badlogic.gdx.utils.Timer;
import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.utils.development.Logging;

public class TimerProxy extends CommonBaseProxy {
    private static final String TAG = TimerProxy.class.getSimpleName();

    private static final String PXY = "timer_proxy";

    private Timer.Task repeatedTask;

    public TimerProxy(String proxyName) {
        super(proxyName);
        Logging.i(TAG, "timer create");
        // The task is built here so that it already exists when onRegister schedules it.
        createTask();
    }

    private void createTask() {
        repeatedTask = new Timer.Task() {
            @Override
            public void run() {
                sendNotification("timer_tick",
                        System.currentTimeMillis());
            }
        };
    }

    @Override
    public void onRegister() {
        super.onRegister();
        // First tick fires at once, with a 0-second delay, and then every second on the shared
        // libGDX timer.
        Timer.instance().scheduleTask(repeatedTask, 0f, 1f);
    }

    @Override
    public void onRemove() {
        // Cancels the task before removal so that no tick follows it.
        clear();
        super.onRemove();
    }

    private void clear() {
        repeatedTask.cancel();
        repeatedTask = null;
    }

}
