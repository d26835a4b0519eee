/*
 * Shared stateless singleton whose onItemClick does nothing, so a quick adapter can hold a
 * listener while taps on its items have no effect.
 */
package app.home.widget;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class DefaultItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public static final DefaultItemClickListener INSTANCE = new DefaultItemClickListener();

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter, View view, int i) {
    }
}
