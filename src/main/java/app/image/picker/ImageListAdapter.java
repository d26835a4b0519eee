/*
 * Backs a grid of picked images plus a trailing add cell for an AdapterView. The counting methods
 * decide how many cells exist and which one is the add cell. getView then builds either a freshly
 * inflated add cell or a recycled image cell through ViewHolder, loading the image path with
 * ImageLoader. The click and remove listeners come from the ImagePickerAdapter subclass, which
 * getView casts this to, and each cell gets its own position.
 */
package app.image.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyritro.edu.R;

import java.util.ArrayList;
import java.util.List;

import image.request.ImageLoader;

public abstract class ImageListAdapter extends BaseAdapter {

    /**
     * Limit on shown cells; at its initial value of 0, getCount returns 0, so nothing appears
     * until the limit is raised.
     */
    public int maxCount;

    public Context context;

    /**
     * Image paths as strings; getView casts each entry to String.
     */
    public List items = new ArrayList();

    public ImageListAdapter(Context context) {
        this.context = context;
        this.maxCount = 0;
    }

    // True for the trailing "add" cell shown while the list is below its limit.
    public boolean isAddItem(int position) {
        // With maxCount 3 and two items, getCount is 3 and only position 2 is the add cell; with
        // three items, no position is.
        return this.items.size() < this.maxCount && position >= getCount() - 1;
    }

    // One extra cell for the "add" button until the limit is reached.
    @Override
    public int getCount() {
        // Items beyond maxCount are not counted, so they are never shown.
        return this.items.size() < this.maxCount ? this.items.size() + 1 : this.maxCount;
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Separate view types keep recycled views apart, so an image row only ever receives a view
        // that carries a ViewHolder tag.
        return !isAddItem(position) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (isAddItem(position)) {
            ImagePickerAdapter imagePickerAdapter = (ImagePickerAdapter) this;
            View addCell = LayoutInflater.from(imagePickerAdapter.context).inflate(R.layout.item_image_picker, null);
            ImageView imageView = addCell.findViewById(R.id.iv_img);
            addCell.findViewById(R.id.iv_delete).setVisibility(View.GONE);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(R.mipmap.ic_image_add);
            if (imagePickerAdapter.clickListener != null) {
                imageView.setOnClickListener(new ImageClickListener(imagePickerAdapter, position));
            }
            return addCell;
        }
        ImagePickerAdapter imagePickerAdapter = (ImagePickerAdapter) this;
        String path = (String) imagePickerAdapter.items.get(position);
        Context adapterContext = imagePickerAdapter.context;
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder(adapterContext, viewGroup, R.layout.item_image_picker);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ImageView imageView = holder.findView(R.id.iv_img);
        ImageView removeView = holder.findView(R.id.iv_delete);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().loadImage(path, imageView);
        if (imagePickerAdapter.removeListener != null) {
            removeView.setOnClickListener(new ImageRemoveClickListener(imagePickerAdapter, position));
        }
        return holder.root;
    }
}
