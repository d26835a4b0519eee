/*
 * Checks the my-courses screen for two users. A freshly registered user with no course sees the
 * empty layout with its message. An existing test account sees its two courses side by side in a
 * two-column grid. open builds the activity and then lets a second of main-looper time pass, so
 * work the screen posts while starting can run. registerCourseless creates the course-less user
 * through the app's own CRM client and then logs in as that user.
 */
package com.cyritro.edu.feature.subject.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.network.api.ApiServiceHolder;

/** J24: my courses (nothing in the app starts it: opened by intent). */
public class MySubjectActivityTest extends AppTest {

    static MySubjectActivity open() {
        MySubjectActivity screen = Robolectric.buildActivity(MySubjectActivity.class).setup().get();
        // Without this second of looper time, callers would query views before the screen's posted
        // work has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    /** A user with no course, registered through the app's API client. */
    static void registerCourseless(String phone) {
        Map<String, String> p = new HashMap<>();
        p.put("phone", phone);
        p.put("type", "register");
        // The order is needed: sendSms makes the server issue a code, which lastSmsCode then reads
        // back; verifyCodeToken trades phone and code for a key; registerApp needs that key with
        // the rest of the form. The one map p grows at each step, so every call also carries the
        // earlier fields.
        await(ApiServiceHolder.getCrmService().sendSms(p));
        p.put("verifyCode", server.lastSmsCode(phone));
        p.put("key", await(ApiServiceHolder.getCrmService().verifyCodeToken(p)).getData().getKey());
        p.put("password", "pw1234");
        p.put("name", "王五");
        p.put("iden_num", "110101199003070011");
        p.put("company", "");
        await(ApiServiceHolder.getCrmService().registerApp(p));
        login(phone, "pw1234");
    }

    @Test
    public void listsMyCoursesInTwoColumnsOrSaysThereAreNone() {
        registerCourseless("13700000024");
        MySubjectActivity none = open();
        View empty = none.findViewById(R.id.empty_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无课程", text(empty, R.id.tv_empty));

        login("13800000001", "123456");
        MySubjectActivity mine = open();
        assertEquals("我的课程", ((TextView) mine.findViewById(R.id.tvTitle)).getText().toString());
        waitFor(() -> mine.adapter.getData().size() == 2);
        RecyclerView grid = mine.findViewById(R.id.recyclerView);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // A RecyclerView creates no child views until it is measured and laid out; the 1080 by
        // 4000 px box gives getChildAt rows to return.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        assertEquals("安全生产基础", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_subject_name)).getText().toString());
        assertEquals("道路运输安全", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_subject_name)).getText().toString());
        // Equal tops show that both courses share one row, which a span count of 2 alone would not
        // prove.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
    }
}
