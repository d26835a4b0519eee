/*
 * A concrete picker adapter that adds only the two listener slots and the callback interfaces that
 * ImageListAdapter's getView reads when wiring cells.
 */
package app.image.picker;

import android.content.Context;

public class ImagePickerAdapter extends ImageListAdapter {

    /**
     * When this is null, delete icons are bound without a click handler.
     */
    public OnImageRemoveListener removeListener;

    public OnImageClickListener clickListener;

    public interface OnImageClickListener {
        void onItemClick(int position);
    }

    public interface OnImageRemoveListener {
        void onRemove(int position);
    }

    public ImagePickerAdapter(Context context) {
        super(context);
    }
}
