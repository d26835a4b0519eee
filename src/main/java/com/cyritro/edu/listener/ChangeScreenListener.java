package com.cyritro.edu.listener;

/**
 * The player's fullscreen button was tapped.
 */
public interface ChangeScreenListener {
    void onChangeScreenClick(int type);
}
