/*
 * Checks the sections of the home tab and the contact form that several sections open. homePage
 * waits until the index data has filled the list, and section scrolls a position into view.
 * findText searches a view tree for exact text so that assertShows can check content without
 * knowing the view ids. openForm, fill and submit drive SubmitInfoDialog. The tests check what the
 * server store keeps, comparing its size before and after. They cover a successful submit, each
 * local check in turn, and a refusal from the server.
 */
package com.cyritro.edu.feature.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.R;
import com.cyritro.edu.feature.home.activity.HomeActivity;
import com.cyritro.edu.feature.webview.WebViewActivity;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.SubmitInfoDialog;

/** J4 home tab sections and J5 contact form. */
public class HomeFragmentTest extends AppTest {

    /** Home opened and its first tab filled from getAppIndex. */
    private static RecyclerView homePage(HomeActivity home) {
        // Each poll idles the main looper 100 ms so that the adapter can bind what the request has
        // delivered.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView rv = home.findViewById(R.id.rv_home_page);
            if (rv == null || rv.getAdapter() == null) {
                return false;
            }
            // An adapter alone is not enough: the test waits until position 1 is bound and shows
            // its section heading, which proves the index data arrived.
            rv.scrollToPosition(1);
            RecyclerView.ViewHolder partners = rv.findViewHolderForAdapterPosition(1);
            return partners != null && findText(partners.itemView, "合作伙伴") != null;
        });
        return home.findViewById(R.id.rv_home_page);
    }

    /** The section at this position, scrolled into view. */
    private static View section(RecyclerView rv, int position) {
        // scrolls again until the section is laid out (a rebind can drop a finished scroll)
        waitFor(() -> {
            // The scroll is repeated on each poll because a rebind can drop a scroll that has
            // already finished.
            rv.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * This is a depth-first search that returns the first TextView in child order whose text
     * equals the given text char for char, or null if none does.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void assertShows(View v, String... texts) {
        for (String t : texts) {
            // The failure message names the text that was not found.
            assertNotNull("shows " + t, findText(v, t));
        }
    }

    private static SubmitInfoDialog openForm(View section) {
        // performClick returns true only when a click listener handled the tap, so this also
        // checks that the button is wired.
        assertTrue(section.findViewById(R.id.btn_bottom_btn_layout).performClick());
        // This relies on the form being the latest dialog shown by the click just made.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof SubmitInfoDialog && d.isShowing());
        return (SubmitInfoDialog) d;
    }

    /**
     * All four fields are set on each call, so one case's values never carry into the next.
     */
    private static void fill(Dialog d, String company, String name, String phone, String email) {
        ((EditText) d.findViewById(R.id.et_company_name)).setText(company);
        ((EditText) d.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) d.findViewById(R.id.et_user_phone)).setText(phone);
        ((EditText) d.findViewById(R.id.et_user_email)).setText(email);
    }

    private static void submit(Dialog d) {
        d.findViewById(R.id.btn_home_submit).performClick();
    }

    @Test
    public void homeTabShowsAllSectionsAndBannerOpensItsPage() {
        HomeActivity home = openHome();
        RecyclerView rv = homePage(home);
        assertShows(section(rv, 1), "合作伙伴", "星辰建设", "建筑施工安全培训合作单位", "咨询合作");
        assertShows(section(rv, 2), "解决方案", "企业安全培训", "在线学习");
        assertShows(section(rv, 3), "星辰建设有限公司", "建筑施工", "一年内完成两千名工人的安全培训与考核。");
        assertShows(section(rv, 4), "开启企业在线培训", "课程定制", "考试管理", "立即咨询，获取专属培训方案");
        // Loading is over: no progress dialog is left over the page.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));

        // Position 0 is the banner, and its click is expected to open a WebViewActivity.
        assertTrue(section(rv, 0).findViewById(R.id.iv_banner).performClick());
        WebViewActivity page = startNext(home, WebViewActivity.class);
        assertEquals(server.baseUrl() + "page/about-us",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.wvContent)).getLastLoadedUrl());
    }

    @Test
    public void contactFormFromPartnersIsSubmittedAndKept() {
        RecyclerView rv = homePage(openHome());
        // The store may already hold contacts, so the new one is looked up at index before instead
        // of index 0.
        int before = server.store().contacts.size();
        SubmitInfoDialog form = openForm(section(rv, 1));
        // An empty email is accepted.
        fill(form, "星辰建设", "李四", "13912345678", "");
        submit(form);
        // The submit goes to the server, so the test waits for the success toast instead of
        // reading it at once.
        waitForToast("提交成功，我们会尽快与您联系！");
        assertTrue(!form.isShowing());
        assertEquals(before + 1, server.store().contacts.size());
        JsonObject kept = server.store().contacts.get(before);
        assertEquals("星辰建设", kept.get("enterprise").getAsString());
        assertEquals("李四", kept.get("name").getAsString());
        assertEquals("13912345678", kept.get("phone").getAsString());
    }

    @Test
    public void contactFormChecksFieldsInOrderAndKeepsInputWhenServerRefuses() {
        RecyclerView rv = homePage(openHome());
        int before = server.store().contacts.size();
        SubmitInfoDialog form = openForm(section(rv, 4));
        // Each case has exactly one bad field and gives the toast that field should raise. A
        // ten-digit phone is rejected, and so is an eleven-digit phone that starts with 2.
        String[][] cases = {
                {"", "李四", "13912345678", "请输入公司名称"},
                {"星辰建设", "", "13912345678", "请输入姓名"},
                {"星辰建设", "李四", "", "请输入手机号"},
                {"星辰建设", "李四", "1391234567", "请输入正确的手机号"},
                {"星辰建设", "李四", "23912345678", "请输入正确的手机号"},
        };
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2], "");
            submit(form);
            // These checks run in the form itself, so the toast is there at once with no wait.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            assertTrue(form.isShowing());
        }

        // Twelve digits pass the form's own check; the server's refusal is shown and the form stays.
        fill(form, "星辰建设", "李四", "139123456789", "li@example.com");
        submit(form);
        waitForToast("请填写姓名和正确的手机号");
        assertTrue(form.isShowing());
        // After the refusal the entered phone is still in its field, so the user can correct it.
        assertEquals("139123456789", ((EditText) form.findViewById(R.id.et_user_phone)).getText().toString());
        // Nothing was kept, because the count is the same as before the form was opened.
        assertEquals(before, server.store().contacts.size());

        form.findViewById(R.id.iv_close_dialog).performClick();
        assertTrue(!form.isShowing());
        // After the close button dismisses the form, another section's button still opens a
        // showing form.
        assertTrue(openForm(section(rv, 2)).isShowing());
    }
}
