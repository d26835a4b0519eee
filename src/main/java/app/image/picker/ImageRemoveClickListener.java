/*
 * Click handler for an image cell's delete icon that reports its captured position to the
 * adapter's remove listener.
 */
package app.image.picker;

import android.view.View;

public class ImageRemoveClickListener implements View.OnClickListener {

    public final ImagePickerAdapter picker;

    public final int position;

    public ImageRemoveClickListener(ImagePickerAdapter picker, int position) {
        this.picker = picker;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is captured when getView binds the cell, so it reflects the list as it was
        // at that time.
        this.picker.removeListener.onRemove(this.position);
    }
}
