/*
 * Counts down a test duration with Android's CountDownTimer, reporting the remaining time as mm:ss
 * to the callback about every 200 ms and calling onFinish at the end. pause cancels the running
 * timer, and resume starts a new one from the remaining time saved at the last tick.
 */
package com.vallaVik.domain.model.utils;

import android.os.CountDownTimer;

import com.vallaVik.domain.repository.StopWatchCallback;

public class StopWatch {

    private static final int INTERVAL = 200;
    private static final double TO_MILIS = 60000;

    private CountDownTimer stopWatch;
    private StopWatchCallback callback;

    private long remainingMiliseconds;


    public StopWatch(StopWatchCallback callback) {
        this.remainingMiliseconds = 0;
        this.callback = callback;
    }

    // duration is given in minutes
    public void start(long duration) {
        // Multiplies the minutes by 60000 and narrows the result back to long: 30 minutes become
        // 1,800,000 ms.
        duration *= TO_MILIS;
        startTimer(duration, INTERVAL);
    }

    public void resume() {
        // If no tick has happened yet, remainingMiliseconds is still 0.
        startTimer(remainingMiliseconds, INTERVAL);
    }

    public void pause() {
        if (stopWatch != null) {
            stopWatch.cancel();
        }
    }

    private void startTimer(long duration, long interval) {
        stopWatch = new CountDownTimer(duration, interval) {

            @Override
            public void onTick(long millisUntilFinished) {
                callback.onTick(formatRemainingTime(millisUntilFinished));
                StopWatch.this.remainingMiliseconds = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        };
        stopWatch.start();
    }

    private String formatRemainingTime(long remainingMiliseconds) {
        // The long division truncates before the double is stored: 125,900 ms gives 125 seconds,
        // shown as "02:05".
        double remainingTime = remainingMiliseconds / 1000;
        int minutes = (int) remainingTime / 60;
        int seconds = (int) remainingTime % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }
}
