/*
 * A Runnable for one countdown step on the reset-password screen: it holds the activity, the text
 * view and the current count, and when run passes the count minus one to the activity's static
 * update method.
 */
package app.feedback.upload;

import android.widget.TextView;

import com.cyritro.edu.feature.mine.activity.ResetPasswordActivity;

public final class ResetPasswordCountdownTask implements Runnable {

    public final ResetPasswordActivity activity;

    public final TextView view;

    public final int count;

    public ResetPasswordCountdownTask(ResetPasswordActivity resetPasswordActivity, TextView textView, int count) {
        this.activity = resetPasswordActivity;
        this.view = textView;
        this.count = count;
    }

    // Advances the countdown shown in the view by one step.
    @Override
    public final void run() {
        // For example, a task built with 60 calls updateCountdown with 59; this class posts
        // nothing further itself.
        ResetPasswordActivity.updateCountdown(this.activity, this.view, this.count - 1);
    }
}
