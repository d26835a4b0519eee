/*
 * Handles two StudyFaceCameraActivity buttons chosen by kind: kind 0 restarts the countdown from
 * the activity's second and resets the capture layout; kind 1 posts "study_face_back" and finishes
 * the activity.
 */
package com.cyritro.edu.feature.subject.activity;

import android.view.View;
import android.widget.TextView;

import com.cyritro.edu.R;

import org.greenrobot.eventbus.EventBus;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                StudyFaceCameraActivity activity = (StudyFaceCameraActivity) target;
                TextView tv_cut_down = (TextView) activity.findCachedView(R.id.tv_cut_down);
                activity.startCountdown(tv_cut_down, activity.second);
                activity.resetToCapture();
                break;
            case 1:
            EventBus.getDefault().post("study_face_back");
            ((StudyFaceCameraActivity) target).finish();

                break;
            default:
                // Any other kind throws a NullPointerException, as throw null does.
                throw null;
        }
    }

    public ButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
