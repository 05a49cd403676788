/*
 * Routes Android activity lifecycle callbacks into PureMVC notifications on a multicore facade
 * keyed by a string. Most callbacks send their notification at once on the calling thread.
 * Back-press and begin-interaction are instead wrapped in a Runnable posted to the libGDX
 * application, so they run on its render thread. Each delayed game notification gets its own Timer
 * kept in timerList; when it fires it removes itself and posts the notification only if it was
 * still listed. clearDelayedNotifications and lockForExit empty that list, which is how teardown
 * and restart stop notifications that have not fired yet.
 */
package com.melvizo.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.Array;
import com.melvizo.common.controller.startup.StartupCmd;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.ActivityContextVO;
import com.melvizo.common.vo.ActivityResultVO;
import com.melvizo.common.vo.AnalyticsVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.puremvc.java.multicore.patterns.facade.Facade;

public class CommonApplicationFacade extends Facade{

    public static final String TAG = CommonApplicationFacade.class.getSimpleName();
    /**
     * Timers whose notifications have not fired or been cleared. Every read and write happens
     * while synchronized on this list, which also orders a firing task against
     * clearDelayedNotifications.
     */
    private final List<Timer> timerList = new ArrayList<Timer>();

    /**
     * Returned by onDestroy so the caller can decide whether to relaunch; false until
     * setRestartEnabled(true) is called.
     */
    private boolean shouldRestart = false;

    public CommonApplicationFacade(String key) {
        super(key);
    }

    /**
     * Relies on the Facade constructor storing the new instance in instanceMap, since the created
     * object is discarded here. If a different Facade type is already stored under key, the cast
     * throws ClassCastException.
     */
    public static CommonApplicationFacade getInstance(String key) {
        if (instanceMap.get(key) == null) {
            new CommonApplicationFacade(key);
        }
        return (CommonApplicationFacade) instanceMap.get(key);
    }

    @Override
    protected void initializeController() {
        super.initializeController();
        // Registered during controller setup, so the startup notification sent in
        // onCreateAndPrepareToDisplay already has a command to run.
        registerCommand("common_startup", new StartupCmd());
    }

    /**
     * The startup command receives the activity and saved state before the tracking, analytics and
     * registration notifications go out. The launch source id, e.g. "first_launch" for CREATED,
     * becomes the analytics source.
     */
    public void onCreateAndPrepareToDisplay(final Activity activity, Bundle savedInstanceState, eLaunchSource source) {
        Logging.d(TAG, "onCreateAndPrepareToDisplay");
        sendNotification("common_startup", new ActivityContextVO(activity, savedInstanceState));

        // Track create application event
        sendNotification("tracking_events", null, "fb_createApplication");

        // Log game open event
        sendNotification("funnel_analytics", new AnalyticsVO.Builder().setSource(source.getId()).build(), "ga_game_open");

        // Register at Mix Panel
        sendNotification("register_mix_panel");

        // Process deep link
        Intent intent = activity.getIntent();
        // A deep link triggers the promo check only when its query has a code and its id equals
        // this app's package name. Example: id=<own package>&code=ABC sends "ABC"; the same code
        // with any other id is ignored.
        Uri data = intent.getData();
        if (data != null) {
            String id = data.getQueryParameter("id");
            String code = data.getQueryParameter("code");
            Logging.i(TAG, "url deep link code " + code);
            Logging.i(TAG, "url deep link id " + id);

            if (code != null && activity.getPackageName().equals(id)) {
                sendNotification("check_promo_dialog_from_url", code);
            }
        }
    }

    public void onBecomeVisible(Activity activity) {
        Logging.d(TAG, "onBecomeVisible");
        // Paired with onBecomeInvisible, which stops the billing service, so billing runs only
        // while the activity is visible.
        sendNotification("start_billing_service");
    }

    public void onBeginInteraction(Activity activity) {
        Logging.d(TAG, "onBeginInteraction");
        // Runs later on the render thread, and is dropped when Gdx.app is null.
        sendGameNotification("on_begin_interaction");
    }

    public void onPauseInteraction(Activity activity) {
        Logging.d(TAG, "onPauseInteraction");
        sendNotification("on_pause_interaction");
    }

    public void onBecomeInvisible(Activity activity) {
        Logging.d(TAG, "onBecomeInvisible");
        sendNotification("stop_billing_service");
    }

    /**
     * GCMIntentService.showNotification puts this extra in the launch intent it builds. An intent
     * without it sends a null body to the promo check.
     */
    public void onNewIntent(Intent intent) {
        String code = intent.getStringExtra("notification_code");

        sendNotification("check_promo_dialog_from_push", code);
        Logging.i(TAG, "new intent " + code);
    }

    /**
     * Broadcasts teardown first, then cancels pending delayed notifications so none fire
     * afterwards. Returns the flag set through setRestartEnabled.
     */
    public boolean onDestroy(Activity activity) {
        Logging.d(TAG, "onDestroy");
        sendNotification("destroying_application");
        clearDelayedNotifications();
        return shouldRestart;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logging.d(TAG, "onActivityResult");
        sendNotification("on_activity_result", new ActivityResultVO(activity, requestCode, resultCode, data));
    }

    public void onSaveInstanceState(Bundle outState) {
        sendNotification("on_save_instance_state", outState);
    }

    public void onBackPressed() {
        Logging.d(TAG, "onBackPressed");
        // Post on the render thread
        sendGameNotification("back_pressed");
    }

    public void onMenuPressed() {
        Logging.d(TAG, "onMenuPressed");
    }

    public void setRestartEnabled(boolean restartEnabled) {
        shouldRestart = restartEnabled;
    }

    /**
     * Besides lockForExit, also drops the dialogs mediator; it does not change shouldRestart.
     */
    public void callForRestart() {
        removeMediator("dialogs_mediator");
        lockForExit();
    }

    /**
     * Requires "game_server_proxy" to be registered and Gdx.app to be a non-null
     * AndroidApplication. Clearing the runnables drops game notifications already posted but not
     * yet run. The timers are cancelled first so none get posted after the clear.
     */
    public final void lockForExit() {
        // The timer proxy is removed before the game server proxy is retrieved, so that lookup
        // must still succeed afterwards or the cast and calls fail.
        removeProxy("timer_proxy");
        GameServerProxy proxy = (GameServerProxy) retrieveProxy("game_server_proxy");
        proxy.strictSfsInteraction();
        proxy.clearTimeOutTimers();
        clearDelayedNotifications();
        // Synchronizing on the queue array itself keeps the clear from interleaving with other
        // code that locks the same array.
        Array<Runnable> runnables = ((AndroidApplication)Gdx.app).getRunnables();
        synchronized (runnables) {
            runnables.clear();
        }
    }

    /**
     * Game notifications with null body
     */
    private void sendGameNotification(final String notificationName) {
        sendGameNotification(notificationName, null);
    }


    /**
     * Game notifications with some Object as body
     */
    private void sendGameNotification(final String notificationName, final Object body) {
        // Skipped when the libGDX application is not available
        if (Gdx.app != null) {
            // The final name and body are captured so the Runnable can send them on the render
            // thread. Nothing is sent if lockForExit clears the queue before the Runnable runs.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    sendNotification(notificationName, body);
                }
            });
        }
    }

    /**
     * Game notification with null body
     * which fired after delay
     */
    public void sendDelayedGameNotification(final String notificationName, int delay) {
        // delay is in milliseconds, as Timer.schedule takes it. For example, 2000 fires on a timer
        // thread about two seconds later, and that thread then posts the notification to the
        // render thread.
        setDelayedNotification(notificationName, null, delay);
    }

    /**
     * Game notification with Object as body
     * which fired after delay
     */
    public void sendDelayedGameNotification(final String notificationName, final Object body, int delay) {
        // Same path as the body-less overload, but the body is carried through the timer and the
        // Runnable unchanged.
        setDelayedNotification(notificationName, body, delay);
    }

    /**
     * Uses one Timer per notification, so cancelling one timer never affects other pending
     * notifications.
     */
    private void setDelayedNotification(final String notificationName, final Object body, int delay) {
        final Timer timer = new Timer();
        // Scheduling and listing happen under one lock, so even with delay 0 the task cannot look
        // for its timer before it has been added. A negative delay makes Timer.schedule throw
        // before the timer is listed.
        synchronized (timerList) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        synchronized (timerList) {
                            // Cancel and purge end this one-shot timer. remove returns false if
                            // clearDelayedNotifications emptied the list first, and then nothing
                            // is sent.
                            timer.cancel();
                            timer.purge();
                            if (timerList.remove(timer)) {
                                sendGameNotification(notificationName, body);
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions are reported through ErrorUtils instead of leaving run.
                        ErrorUtils.exception(e);
                    }
                }
            }, delay);

            timerList.add(timer);
        }
    }

    /**
     * Cancels all pending delayed game notifications
     */
    public void clearDelayedNotifications() {
        // Timer.cancel stops tasks that have not started. A task already running posts nothing
        // once its timer has been cleared from the list.
        try {
            synchronized (timerList) {
                for (Timer timer : timerList) {
                    timer.cancel();
                    timer.purge();
                }
                // Clearing inside the same lock means any task waiting on the lock will find its
                // timer gone.
                timerList.clear();
            }
        } catch (Exception e) {
            ErrorUtils.exception(e);
        }
    }

    /**
     * Package-private launch source; its id is sent as the analytics source in
     * onCreateAndPrepareToDisplay.
     */
    static enum eLaunchSource {
        CREATED("first_launch"),
        RESTARTED("auto_restart");

        private String id;

        eLaunchSource(String id) { this.id = id; }
        public final String getId() { return id; }
    }
}
