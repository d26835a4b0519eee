/*
 * A Runnable for one step of the phone-login code countdown; running it passes the activity, the
 * text view and the count minus one to the activity's static startCountdown.
 */
package app.login.countdown;

import android.widget.TextView;

import com.cyritro.edu.feature.login.activity.LoginByPhoneActivity;

public final class LoginCountdownTask implements Runnable {

    public final LoginByPhoneActivity activity;

    public final TextView view;

    public final int count;

    public LoginCountdownTask(LoginByPhoneActivity loginByPhoneActivity, TextView textView, int count) {
        this.activity = loginByPhoneActivity;
        this.view = textView;
        this.count = count;
    }

    // Advances the countdown shown in the view by one step.
    @Override
    public final void run() {
        // A task made with count 1 passes 0; this class does no bounds check itself.
        LoginByPhoneActivity.startCountdown(this.activity, this.view, this.count - 1);
    }
}
