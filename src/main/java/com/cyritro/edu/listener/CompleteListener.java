package com.cyritro.edu.listener;

/**
 * The video played to its end.
 */
public interface CompleteListener {
    void onComplete(int type);
}
