/*
 * Binds each SubjectItemEntity to a recycled row. BaseQuickAdapter supplies the holder and the
 * item, and convert writes the subject name into the text view and starts an asynchronous cover
 * load into the image view.
 */
package com.cyritro.edu.feature.subject.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyritro.edu.R;
import com.cyritro.edu.entity.SubjectItemEntity;

import image.request.ImageLoader;

/**
 * Adapter for subject rows using the layout given to the constructor; convert binds the name
 * and the cover.
 */
public final class MySubjectAdapter
  extends BaseQuickAdapter<SubjectItemEntity, MySubjectAdapter.ViewHolder>
{
  public MySubjectAdapter(int layoutResId)
  {
    super(layoutResId);
  }
  
  @Override
  public void convert(ViewHolder helper, SubjectItemEntity item)
  {
    helper.setText(R.id.tv_subject_name, item.getName());
    // The same course-cover mipmap is passed for both drawable arguments, so a row never shows any
    // other fallback image.
    ImageLoader.getInstance().loadWithPlaceholder(item.getCover(), (ImageView) helper.getView(R.id.iv_subject_img), R.mipmap.ic_course_cover, R.mipmap.ic_course_cover);
  }
  
  public static final class ViewHolder
    extends BaseViewHolder
  {
    public ViewHolder(View view)
    {
      super(view);
    }
  }
}
