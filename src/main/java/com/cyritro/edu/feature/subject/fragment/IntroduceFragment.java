/*
 * Shows a static introduction page inflated from fragment_introduce and pairs it with a
 * SubjectDetailPresenter; apart from inflating, it only clears its view cache when its views are
 * torn down.
 */
package com.cyritro.edu.feature.subject.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.cyritro.edu.R;
import com.cyritro.edu.feature.base.activity.BaseFragment;
import com.cyritro.edu.feature.home.presenter.SubjectDetailPresenter;

import java.util.HashMap;

public final class IntroduceFragment
  extends BaseFragment
{
  public HashMap findViewCache;
  
  @Override
  public LifecycleObserver createPresenter()
  {
    return new SubjectDetailPresenter();
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    HashMap cache = this.findViewCache;
    if (cache != null) {
      cache.clear();
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself; attaching it here as well would add it twice.
    return inflater.inflate(R.layout.fragment_introduce, container, false);
  }
  
  @Override
  public void releaseViews()
  {
    HashMap cache = this.findViewCache;
    if (cache != null) {
      cache.clear();
    }
  }
}
