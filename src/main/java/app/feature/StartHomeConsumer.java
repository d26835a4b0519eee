package app.feature;

import com.cyritro.edu.feature.LauncherActivity;

import io.reactivex.functions.Consumer;

/**
 * After the permission request the launcher goes on to the home screen, whatever was granted.
 */
public final class StartHomeConsumer implements Consumer<Boolean> {
    public final LauncherActivity activity;

    public StartHomeConsumer(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) {
        LauncherActivity.startHome(activity);
    }
}
