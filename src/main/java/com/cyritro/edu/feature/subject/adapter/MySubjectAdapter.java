package com.cyritro.edu.feature.subject.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyritro.edu.entity.SubjectItemEntity;

/**
 * Adapter for subject rows using the layout given to the constructor; convert binds no item fields
 * onto the row.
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
  }
  
  /**
   * Typed holder, so the adapter's second type parameter names this class.
   */
  public static final class ViewHolder
    extends BaseViewHolder
  {
    public ViewHolder(View view)
    {
      super(view);
    }
  }
}
