/*
 * Drives a local ball draw on a timer. A start notification carries the delay, interval and seed,
 * and each timer tick asks the ball simulation proxy for the next ball. While the app is paused
 * the pause time is recorded, and on resume the balls that would have been drawn meanwhile are
 * drawn at once. Connection loss, back press and cleared game data stop the timer.
 */
package com.melvizo.bingo.view.mediators;

import com.melvizo.bingo.model.BallSimulationProxy;
import com.melvizo.bingo.vo.BallSimulationVO;
import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.BaseTimeMediator;

import org.puremvc.java.multicore.interfaces.INotification;

public class BallSimulationMediator extends BaseTimeMediator {

    private static final String TAG = "BallSimulationMediator";
    /**
     * Count of balls in a full draw; the timer length is sized so each one gets a tick.
     */
    private static final int MAX_BALLS = 75;

    private BallSimulationProxy ballSimulationProxy;
    private int interval;
    private boolean isOnPause = false;
    private int delay;
    private long resumeTimeStamp;
    private long pauseTimeStamp;


    public BallSimulationMediator(String name, IDestroyableView screen) {
        super(name, screen);
    }

    @Override
    protected long getDelay() {
        // delay is kept in seconds; for example 5 becomes 5000 ms before the first tick.
        return delay * 1000L;
    }

    @Override
    protected void onTick(long millisUntilFinished) {
        if(millisUntilFinished >= 0) {
            ballSimulationProxy.getNextBall();
        }
    }

    @Override
    protected long getTickResolution() {
        // An interval of zero gives the largest possible period, so in practice the timer draws no
        // ball.
        return interval == 0 ? Long.MAX_VALUE : interval * 1000L;
    }

    private void simulationDelayedBalls() {
        // Pause length in whole seconds, divided by the interval to count missed ticks; a 10500 ms
        // pause with a 3 s interval gives 10 / 3 = 3 balls.
        long timeOffset = (resumeTimeStamp - pauseTimeStamp) / 1000;
        long numBallsGeneratedPause = timeOffset/interval;

        Logging.i(TAG, resumeTimeStamp + " " + pauseTimeStamp + " " + timeOffset +  "  timeOffset");
        for(int i = 0; i < numBallsGeneratedPause; i++) {
            ballSimulationProxy.getNextBall();
        }
    }

    @Override
    protected void onFinished() {
        Logging.i(TAG, "finished");
    }

    @Override
    public String[] listNotificationInterests() {
        return StringArrayUtil.concatIgnoreEmpty(super.listNotificationInterests(), "start_ball_simulation",
                "back_pressed", "clear_game_data", "bingos_left_0_delay_game_ended",
                "game_server_connection_lost_message", "on_begin_interaction", "on_pause_interaction");
    }

    @Override
    public void handleNotification(INotification notification) {
        super.handleNotification(notification);
        String name = notification.getName();
        if ("start_ball_simulation".equals(name)) {
            Logging.i(TAG, "START_BALL_SIMULATION");
            BallSimulationVO simulationVO = (BallSimulationVO) notification.getBody();
            Logging.i(TAG, "seed " + simulationVO.getSeed());
            // A seed of -1 leaves both the simulation and the timer unstarted.
            if(simulationVO.getSeed() != -1) {
                delay = simulationVO.getDelay();
                interval = simulationVO.getInterval();
                // Total length is the initial delay plus one interval per ball; delay 5 and
                // interval 3 give 5 + 3 * 75 = 230.
                startTimer(delay + interval* MAX_BALLS);
                ballSimulationProxy.startBallSimulation(simulationVO);
            }

        } else if ("clear_game_data".equals(name) || "back_pressed".equals(name)) {
            clearTimer();
        } else if("bingos_left_0_delay_game_ended".equals(name)) {
            ballSimulationProxy.stopLaunchingBalls();
        } else if("game_server_connection_lost_message".equals(name)) {
            ballSimulationProxy.stopLaunchingBalls();
            clearTimer();
        } else if("on_pause_interaction".equals(name)) {
            // A pause after the game has ended is not recorded, so the next resume draws no
            // catch-up balls.
            if(!ballSimulationProxy.isGameEnded()) {
                isOnPause = true;
                pauseTimeStamp = System.currentTimeMillis();
            }
        } else if("on_begin_interaction".equals(name)) {
            if(isOnPause) {
                resumeTimeStamp = System.currentTimeMillis();
                simulationDelayedBalls();
            }
            isOnPause = false;
        }
    }

    @Override
    public void onRegister() {
        super.onRegister();
        ballSimulationProxy = (BallSimulationProxy) getFacade().retrieveProxy("ball_simulation_proxy");
    }
}
