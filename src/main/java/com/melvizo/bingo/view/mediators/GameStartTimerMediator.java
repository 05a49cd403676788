package com.melvizo.bingo.view.mediators;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.BaseTimeMediator;

//Lobby Time mediator class
public class GameStartTimerMediator extends BaseTimeMediator {

    private static final String TAG = GameStartTimerMediator.class.getSimpleName();
    private long time;
    private long runningTime = 0;

    public GameStartTimerMediator(String mediatorName, IDestroyableView viewComponent) {
        super(mediatorName, viewComponent);
    }

    //Starts the timer when no timer runs or the new time is shorter than the running one
    public void setTimer(int time) {
        // Zero or negative start times are ignored and leave any running timer untouched.
        if (time <= 0) {
            return;
        }
        long tempTime = time;
        // A runningTime of 0 means no timer is running, since onFinished resets it. A new time
        // replaces a running timer only when shorter.
        if (tempTime < runningTime || runningTime == 0) {
            Logging.e(TAG, "!!!!!!!!!!!!!! time " + time + " run " + runningTime + " !!!!!!!!!!!!!!!!");
            this.time = tempTime;
            startTimer(tempTime);
        }
    }

    //Time mediator on tick
    @Override
    protected void onTick(long millisUntilFinished) {
        // For example, time 10 with 4 left gives 10 - 4 - 1 = 5.
        runningTime = (this.time - millisUntilFinished) - 1;

        Logging.i(TAG, "runningTime " + runningTime);

        sendNotification("game_start_time_update", runningTime);
    }

    //Time mediator on finished
    @Override
    protected void onFinished() {
        runningTime = 0;
        Logging.i(TAG, "timer finished");
    }

}
