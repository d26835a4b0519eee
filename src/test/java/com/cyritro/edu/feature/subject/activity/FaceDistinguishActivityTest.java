package com.cyritro.edu.feature.subject.activity;

import static org.junit.Assert.assertTrue;

import com.cyritro.edu.AppTest;
import com.cyritro.edu.feature.subject.presenter.FaceDistinguishPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J30: FaceDistinguishActivity opens with its layout and presenter (it has no action of its own). */
public class FaceDistinguishActivityTest extends AppTest {

    @Test
    public void opens() {
        FaceDistinguishActivity screen = Robolectric.buildActivity(FaceDistinguishActivity.class).setup().get();
        assertTrue(screen.getPresenter() instanceof FaceDistinguishPresenter);
        assertTrue(screen.getWindow().getDecorView().isShown());
    }
}
