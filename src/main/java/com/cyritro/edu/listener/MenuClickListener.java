package com.cyritro.edu.listener;

/**
 * The player's menu button was tapped; type is the current screen state.
 */
public interface MenuClickListener {
    void onMenuClick(int type);
}
