/*
 * Click handler for the picker's add cell that reports the position it was built with to the
 * adapter's click listener.
 */
package app.image.picker;

import android.view.View;

public class ImageClickListener implements View.OnClickListener {

    public final ImagePickerAdapter picker;

    public final int position;

    public ImageClickListener(ImagePickerAdapter picker, int position) {
        this.picker = picker;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so if the adapter's listener is replaced later, the
        // new one is called.
        this.picker.clickListener.onItemClick(this.position);
    }
}
