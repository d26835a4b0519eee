package com.cyritro.edu.listener;

/**
 * The video is ready to play.
 */
public interface PreparedListener {
    void onPrepared();
}
