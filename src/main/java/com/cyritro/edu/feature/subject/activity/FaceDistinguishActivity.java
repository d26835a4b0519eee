/*
 * Activity that shows the face-distinguish layout, supplies its presenter through an overridden
 * factory method, and finds views by id through a map filled lazily as each id is first requested.
 */
package com.cyritro.edu.feature.subject.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleObserver;

import com.cyritro.edu.R;
import com.cyritro.edu.feature.base.activity.BaseTitleActivity;
import com.cyritro.edu.feature.subject.presenter.FaceDistinguishPresenter;

import java.util.HashMap;

public final class FaceDistinguishActivity extends BaseTitleActivity {
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_face_distinguish);
    }

    @Override
    public LifecycleObserver createPresenter() {
        return new FaceDistinguishPresenter(this);
    }

    // Looks up a view by id, caching the result for later calls
    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        // A cached null counts as a miss, so an id with no matching view is searched again on
        // every call and its null stored again.
        if (this.viewCache.get(id) == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        } else {
            view = (View) this.viewCache.get(id);
        }

        return view;
    }
}
