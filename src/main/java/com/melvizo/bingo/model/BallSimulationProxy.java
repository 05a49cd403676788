package com.melvizo.bingo.model;

import com.melvizo.bingo.model.base.BingoBaseProxy;
import com.melvizo.bingo.utils.RandomSeed;
import com.melvizo.bingo.vo.BallSimulationVO;
import com.melvizo.common.utils.development.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * This class Simulate balls rolling machine
 * 
 */
public class BallSimulationProxy extends BingoBaseProxy
{

    /**
     * Replays a seeded draw of balls numbered 1 to 75, so the same seed always yields the same
     * order.
     */
    private static final String TAG;
    private static final int   MAX_BALLS = 75;

    private List<Integer>      list      = null;
    private List<Integer>      simulated = null;
    private int                index;
    private int                listNumber;
    private int                seedNumber;
    private RandomSeed         randomSeed;

    private boolean            isGameEnded;

    static
    {
        TAG = BallSimulationProxy.class.getSimpleName();
    }

    public BallSimulationProxy(final String proxyName)
    {
        super(proxyName);
        // -1 means no draw has been made yet.
        this.seedNumber = -1;
        this.simulated = new ArrayList<Integer>();
        this.isGameEnded = true;
    }

    /**
     * Rebuilds the ball sequence from the given seed and replays the balls that were already
     * rolled.
     */
    public void startBallSimulation(BallSimulationVO ballSimulationVO)
    {
        isGameEnded = false;
        final int seed = ballSimulationVO.getSeed();
        // A seed of -1 rebuilds nothing. The list and randomSeed keep their previous values, which
        // are null if never started.
        if (seed != -1)
        {
            this.randomSeed = new RandomSeed(seed);
            list = new ArrayList<Integer>(MAX_BALLS);
            // Initialize list to be simulated 1-75
            for (int pos = 0; pos < MAX_BALLS; pos++)
            {
                list.add(pos + 1);
            }
            // Replay the balls that were already rolled
            final int rolledBallsCount = ballSimulationVO.getRolledBalls();
            for (int pos = 0; pos < rolledBallsCount; pos++)
            {
                try
                {
                    // The upper bound is the number of balls still in the list. After pos
                    // removals, 75 - pos remain, e.g. 73 after two.
                    seedNumber = randomSeed.nextMinMax(0, MAX_BALLS - pos);
                    listNumber = list.remove(seedNumber);
                    simulated.add(listNumber);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // If the draw failed, listNumber still holds the previous value, so that value is
                // logged again.
                Logging.e(TAG, "bingo post number simulated " + listNumber);
            }
            sendNotification("update_bingo_simulation", simulated);
            // Later draws continue from the replayed count, so getNextBall uses the matching
            // shrinking bound.
            this.index = ballSimulationVO.getRolledBalls();
        }
    }

    /**
     * when called - call next ball
     * 
     * @return - true once all balls have been drawn, false otherwise
     */
    public boolean getNextBall()
    {
        try
        {
            // This is the same bound rule as the replay: 75 - index is the count of remaining
            // balls.
            seedNumber = randomSeed.nextMinMax(0, MAX_BALLS - index);
            // Take the drawn number out of the remaining balls
            listNumber = list.remove(seedNumber);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return this.index >= MAX_BALLS;
        }
        Logging.e(TAG, "bingo post number simulated real " + listNumber);
        // The draw and index advance even after the game ended. Only the notification is
        // suppressed.
        if (!isGameEnded)
        {
            sendGameNotification("bingo_post_number", listNumber);
        }
        this.index++;
        // True once index reaches 75, i.e. after the 75th draw.
        return this.index >= MAX_BALLS;
    }

    /**
     * @return the balls simulated so far
     */
    public List<Integer> getSimulatedBalls()
    {
        // This is the live list, not a copy. stopLaunchingBalls clears it in place.
        return this.simulated;
    }

    /**
     * when game ended, clear the remaining and simulated balls and mark the game as ended.
     */
    public void stopLaunchingBalls()
    {
        Logging.i(TAG, "game ended setted");
        if (this.list != null)
        {
            this.list.clear();
        }
        if (this.simulated != null)
        {
            this.simulated.clear();
        }
        this.isGameEnded = true;
    }

    public boolean isGameEnded()
    {
        return this.isGameEnded;
    }

}
