/*
 * Posts the string "app_notice" to the default EventBus each time a Timer runs it.
 */
package com.cyritro.edu.feature.home.activity;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public final class NoticeTimerTask extends TimerTask {
    @Override
    public void run() {
        EventBus.getDefault().post("app_notice");
    }
}
