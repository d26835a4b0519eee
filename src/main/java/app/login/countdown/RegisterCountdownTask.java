/*
 * A Runnable for one step of the registration check-code countdown; running it passes the
 * activity, the text view and the count minus one to the activity's static updateCountdown.
 */
package app.login.countdown;

import android.widget.TextView;

import com.cyritro.edu.feature.login.activity.RegisterCheckCodeActivity;

public final class RegisterCountdownTask implements Runnable {

    public final RegisterCheckCodeActivity activity;

    public final TextView view;

    public final int count;

    public RegisterCountdownTask(RegisterCheckCodeActivity registerCheckCodeActivity, TextView textView, int count) {
        this.activity = registerCheckCodeActivity;
        this.view = textView;
        this.count = count;
    }

    // Advances the countdown shown in the view by one step.
    @Override
    public final void run() {
        // So a task built with 10 reports 9; the count field never changes, so running the same
        // task again reports 9 again.
        RegisterCheckCodeActivity.updateCountdown(this.activity, this.view, this.count - 1);
    }
}
