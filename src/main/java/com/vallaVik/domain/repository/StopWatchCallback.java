/*
 * Receives stopwatch updates: a message string on each tick and a call on finish.
 */
package com.vallaVik.domain.repository;

public interface StopWatchCallback {
    void onTick(String message);

    void onFinish();
}
