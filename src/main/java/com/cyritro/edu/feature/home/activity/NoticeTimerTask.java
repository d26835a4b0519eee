package com.cyritro.edu.feature.home.activity;

import java.util.TimerTask;

import o.b.a.c;

/**
 * Runs on the Timer's own thread, not the UI thread.
 */
public final class NoticeTimerTask extends TimerTask {
    @Override
    public void run() {
        c.b().f("app_notice");
    }
}
