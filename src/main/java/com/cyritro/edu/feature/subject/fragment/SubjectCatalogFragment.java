/*
 * Handles taps on catalog leaf nodes by asking SubjectDetailPresenter for the saved playback
 * position of that outline, then opening either the camera screen or the video player at that
 * position. onItemReady shows a loading state, sends the node's ids and supplies two callbacks.
 * One stores the duration on the node and routes by the course's face type. The other hides the
 * loading state and toasts the error. detailEntity is the state both launch branches read, for the
 * face type and for the unlock flag.
 */
package com.cyritro.edu.feature.subject.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.LifecycleObserver;

import app.subject.callback.ItemCallback;
import app.ui.tree.node.LeafNode;
import app.ui.tree.node.PlainParentNode;
import app.common.ext.ui.ToastUtil;

import com.cyritro.edu.R;
import com.cyritro.edu.entity.SubjectDetailEntity;
import com.cyritro.edu.entity.VideoCurrentDurationModel;
import com.cyritro.edu.exoplayer.ExoPlayerActivity;
import com.cyritro.edu.feature.base.activity.BaseFragment;
import com.cyritro.edu.feature.home.presenter.SubjectDetailPresenter;
import com.cyritro.edu.feature.subject.activity.CameraActivity;
import com.cyritro.edu.widget.multilevellist.adapter.SubjectCatalogAdapter;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SubjectCatalogFragment
  extends BaseFragment
  implements ItemCallback
{
  public SubjectCatalogAdapter catalogAdapter;
  /**
   * Read only when a lesson opens. If it is null, the face type is null, so the video player is
   * chosen and the unlock flag passed to it is false.
   */
  public SubjectDetailEntity detailEntity;
  public PlainParentNode catalogRoot;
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
  public void onItemReady(final LeafNode node)
  {
    // show the loading state with its default arguments
    showLoading("加载中...");
    SubjectDetailPresenter presenter = (SubjectDetailPresenter)getPresenter();
    if (presenter != null)
    {
      // Both ids come straight from the tapped node and are sent unchanged as the request keys.
      String causeId = node.causeId;
      String outlineId = node.outlineId;
      Function1<VideoCurrentDurationModel, Unit> durationResult = new Function1<VideoCurrentDurationModel, Unit>()
      {
        public final Unit invoke(VideoCurrentDurationModel model)
        {
          // The position is stored on the node itself, so later reads of node.duration see it. A
          // null model clears it to null, which the launches below turn into "0".
          node.duration = model != null ? model.getDuration() : null;
          SubjectCatalogFragment.this.hideLoading();
          // With an empty label no screen is opened and the long toast is shown instead; loading
          // has already been hidden either way.
          if (!TextUtils.isEmpty(node.label))
          {
            SubjectDetailEntity entity = SubjectCatalogFragment.this.detailEntity;
            SubjectDetailEntity.CourseBean course;
            String faceType;
            if ((entity != null) && ((course = entity.getCourse()) != null)) {
              faceType = course.getFace_type();
            } else {
              faceType = null;
            }
            // face type "1" opens the camera screen, any other the video player
            if (Intrinsics.areEqual(faceType, "1"))
            {
              Context context = SubjectCatalogFragment.this.requireContext();
              String duration = node.duration;
              String startDuration = duration != null ? duration : "0";
              SubjectDetailEntity unlockEntity = SubjectCatalogFragment.this.detailEntity;
              // The last argument is true only if detailEntity exists and isUnlock() equals "1".
              // areEqual compares null-safely, so a missing entity or a missing flag gives false.
              CameraActivity.launch(context, node.name, "2", node.outlineId, node.causeId, "", startDuration, node.label, "3", node.intervalFace, Intrinsics.areEqual(unlockEntity != null ? unlockEntity.isUnlock() : null, "1"));
            }
            else
            {
              Context context = SubjectCatalogFragment.this.requireContext();
              String duration = node.duration;
              String startDuration = duration != null ? duration : "0";
              SubjectDetailEntity unlockEntity = SubjectCatalogFragment.this.detailEntity;
              ExoPlayerActivity.launch(context, node.name, node.outlineId, node.causeId, startDuration, node.label, node.intervalFace, Intrinsics.areEqual(unlockEntity != null ? unlockEntity.isUnlock() : null, "1"));
            }
          }
          else
          {
            ToastUtil.show(Gravity.BOTTOM, 0, 300, "课程未解锁", Toast.LENGTH_LONG);
          }
          return Unit.INSTANCE;
        }
      };
      // A failure hides the loading state first, so the indicator shown by onItemReady does not
      // stay up, and then shows the message as a long toast.
      final Function1<String, Unit> requestFailure = new Function1<String, Unit>()
      {
        public final Unit invoke(String message)
        {
          SubjectCatalogFragment.this.hideLoading();
          ToastUtil.show(Gravity.BOTTOM, 0, 300, message, Toast.LENGTH_LONG);
          return Unit.INSTANCE;
        }
      };
      presenter.loadVideoDuration(causeId, outlineId, durationResult, requestFailure);
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_catalog, container, false);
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
