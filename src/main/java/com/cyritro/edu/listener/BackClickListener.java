package com.cyritro.edu.listener;

/**
 * The player's back button was tapped.
 */
public interface BackClickListener {
    void onBackClick(int type);
}
