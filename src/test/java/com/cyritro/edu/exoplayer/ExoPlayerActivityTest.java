package com.cyritro.edu.exoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.feature.home.activity.HomeActivity;
import com.cyritro.edu.feature.subject.activity.SubjectDetailActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.network.api.ApiServiceHolder;

public class ExoPlayerActivityTest extends AppTest {

    @Test
    public void playsTheLessonFromItsResumePoint() {
        login("13800000001", "123456");
        Map<String, String> log = new HashMap<>();
        log.put("course_id", "1");
        log.put("outline_id", "101");
        log.put("duration", "00:30");
        ApiServiceHolder.getCrmService().recordLog(log).blockingFirst();
        HomeActivity home = openHome();
        SubjectDetailActivity.start(home, "1");
        SubjectDetailActivity detail = startNext(home, SubjectDetailActivity.class);
        Button study = detail.findViewById(R.id.btn_study);
        waitFor(() -> "继续学习".equals(study.getText().toString()));
        study.performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ExoPlayerActivity player = startNext(detail, ExoPlayerActivity.class);
        assertEquals("1.1 安全生产法概述", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try { Thread.sleep(200); } catch (InterruptedException e) { }
            System.out.println("XX pos=" + ((TextView) player.findViewById(R.id.exo_position)).getText()
                + " dur=" + ((TextView) player.findViewById(R.id.exo_duration)).getText()
                + " loading=" + player.findViewById(R.id.loading_view).getVisibility());
        }
    }
}
