/*
 * Binds one subject list item into a recycled row: name and description texts, a study button, a
 * type tag and a rounded cover image, then sets the button to open one of two screens depending on
 * the item's face_type. The nested ViewHolder finds its child views once by id, so convert only
 * reads its getters. Every entity read is null-guarded, so a null item still binds, with null
 * texts and a null cover URL.
 */
package com.cyritro.edu.feature.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.SubjectItemEntity;
import com.cyritro.edu.feature.subject.activity.CameraActivity;
import com.cyritro.edu.feature.subject.activity.SubjectDetailActivity;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.util.ConfigUtils;
import image.transform.CornerTransformation;
import image.request.Direction;
import image.request.ImageLoader;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectAdapter extends BaseQuickAdapter<SubjectItemEntity, SubjectAdapter.ViewHolder> {

  /**
   * Holds the row's child views, each found once in the constructor by id; convert uses only the
   * getters.
   */
  public static final class ViewHolder extends BaseViewHolder {

    public TextView btnDo;
    public ImageView ivImage;
    public TextView tvDes;
    public TextView tvStudyState;
    public TextView tvSubName;
    public TextView tvTag;

    public ViewHolder(View view) {
      super(view);
      this.ivImage = view.findViewById(R.id.iv_subject_img);
      this.tvSubName = view.findViewById(R.id.tv_subject_name);
      this.tvDes = view.findViewById(R.id.tv_subject_description);
      this.tvStudyState = view.findViewById(R.id.tv_subject_state);
      this.btnDo = view.findViewById(R.id.btn_option);
      this.tvTag = view.findViewById(R.id.iv_study_tag);
    }

    public final TextView getBtnDo() {
      return this.btnDo;
    }

    public final ImageView getIvImage() {
      return this.ivImage;
    }

    public final TextView getTvDes() {
      return this.tvDes;
    }

    public final TextView getTvStudyState() {
      return this.tvStudyState;
    }

    public final TextView getTvSubName() {
      return this.tvSubName;
    }

    public final TextView getTvTag() {
      return this.tvTag;
    }

    public final void setBtnDo(TextView textView) {
      this.btnDo = textView;
    }

    public final void setIvImage(ImageView imageView) {
      this.ivImage = imageView;
    }

    public final void setTvDes(TextView textView) {
      this.tvDes = textView;
    }

    public final void setTvStudyState(TextView textView) {
      this.tvStudyState = textView;
    }

    public final void setTvSubName(TextView textView) {
      this.tvSubName = textView;
    }

    public final void setTvTag(TextView textView) {
      this.tvTag = textView;
    }
  }

  /**
   * layoutResId is the row layout the base adapter inflates; convert expects it to contain every
   * id the ViewHolder looks up.
   */
  public SubjectAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  public void convert(ViewHolder viewHolder, SubjectItemEntity subjectItemEntity) {
    String coverUrl;
    viewHolder.getTvSubName().setText(subjectItemEntity != null ? subjectItemEntity.getName() : null);
    viewHolder.getTvDes().setText(subjectItemEntity != null ? subjectItemEntity.getDescription() : null);
    // study is compared as a string: exactly "100" picks the review background; any other value,
    // null included, picks the study one.
    viewHolder.getBtnDo().setBackgroundResource(Intrinsics.areEqual(subjectItemEntity != null ? subjectItemEntity.getStudy() : null, "100") ? R.drawable.bg_btn_review : R.drawable.bg_btn_study);
    // face_type exactly "0" selects the first label and, on the next line, the normal tag
    // background; any other value, null included, selects the second label and the face tag
    // background.
    viewHolder.getTvTag().setText(Intrinsics.areEqual(subjectItemEntity != null ? subjectItemEntity.getFace_type() : null, "0") ? "普通课程" : "一课一验");
    viewHolder.getTvTag().setBackgroundResource(Intrinsics.areEqual(subjectItemEntity != null ? subjectItemEntity.getFace_type() : null, "0") ? R.drawable.bg_tag_normal : R.drawable.bg_tag_face);
    // Label choice traced: study null, empty or "0" gives the start label; "100" gives the review
    // label; any other value, such as "45", gives the continue label.
    viewHolder.getBtnDo().setText(!Intrinsics.areEqual(subjectItemEntity != null ? subjectItemEntity.getStudy() : null, "0") && !TextUtils.isEmpty(subjectItemEntity != null ? subjectItemEntity.getStudy() : null) ? Intrinsics.areEqual(subjectItemEntity != null ? subjectItemEntity.getStudy() : null, "100") ? "复习课程" : "继续学习" : "开始学习");
    TextView tvStudyState = viewHolder.getTvStudyState();
    StringBuilder sb = new StringBuilder();
    // Example: outLineAll "12" and study "45" give 共12节课 已学45, and the percent sign is added by
    // the next append. Appending it outside the format string keeps it from being read as a format
    // specifier. Null values print as "null".
    String format = String.format("共%s节课 已学%s", Arrays.copyOf(new Object[]{subjectItemEntity != null ? subjectItemEntity.getOutLineAll() : null, subjectItemEntity != null ? subjectItemEntity.getStudy() : null}, 2));
    sb.append(format);
    sb.append("%");
    tvStudyState.setText(sb.toString());
    ImageLoader imageLoader = ImageLoader.getInstance();
    coverUrl = subjectItemEntity != null ? subjectItemEntity.getCover() : null;
    ImageView ivImage = viewHolder.getIvImage();
    Direction direction = Direction.LEFT;
    // A null loader imageLoader aborts the bind with NullPointerException before any image request is
    // built.
    if (imageLoader == null) {
      throw new NullPointerException();
    }
    RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = ConfigUtils.imageRequests(ivImage.getContext()).asDrawable();
    requestBuilder.load(coverUrl);
    // One drawable serves as both placeholder and error image. CenterCrop runs before the corner
    // transform, so the corners are cut on the cropped bitmap. The radius is 10dp converted to
    // pixels for the device's density.
    requestBuilder.placeholder(R.mipmap.ic_course_cover).error(R.mipmap.ic_course_cover).transform(new CenterCrop(), new CornerTransformation(ConfigUtils.dpToPx(ivImage.getContext(), 10), 0, direction)).into(ivImage);
    // The listener is replaced on every bind, so a recycled row acts on the item it currently
    // shows.
    viewHolder.getBtnDo().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // face_type "0" opens CameraActivity with the item id and interval_face; any other value
        // opens SubjectDetailActivity with the id.
        if (Intrinsics.areEqual(subjectItemEntity != null ? subjectItemEntity.getFace_type() : null, "0")) {
          Context context = SubjectAdapter.this.mContext;
          CameraActivity.launch(context, "", "1", "", subjectItemEntity != null ? subjectItemEntity.getId() : null, "", "0", "", "3",
              subjectItemEntity != null ? subjectItemEntity.getInterval_face() : null, null);
        } else {
          Context context = SubjectAdapter.this.mContext;
          SubjectDetailActivity.start(context, subjectItemEntity != null ? subjectItemEntity.getId() : null);
        }
      }
    });
  }
}
