package com.melvizo.common;

/**
 * Decides whether the application restarts after a pause: it does when the pause lasted longer
 * than getAllowedPauseTime().
 */
public abstract class RestartResolver {

    private long pauseTime = -1;

    /**
     * The longest pause, in milliseconds, after which the application goes on without restarting.
     */
    public abstract int getAllowedPauseTime();

    public void onPause() {
        pauseTime = System.currentTimeMillis();
    }

    /**
     * Returns true when the pause that ends now was longer than the allowed pause time. A resume
     * with no pause before it never restarts.
     */
    public boolean onResume() {
        boolean restart = pauseTime >= 0 && System.currentTimeMillis() - pauseTime > getAllowedPauseTime();
        pauseTime = -1;
        return restart;
    }
}
