/*
 * Inflates one grid cell, tags its root with this holder so a recycled view leads back to it, and
 * caches child lookups by id.
 */
package app.image.picker;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {

    public final SparseArray<View> views;

    public View root;

    public ViewHolder(Context context, ViewGroup viewGroup, int layoutId) {
        this.views = new SparseArray<>();
        // With attachToRoot false, the view gets the parent's layout params but is not added to
        // the parent; the AdapterView adds it.
        View inflated = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
        this.root = inflated;
        inflated.setTag(this);
    }

    // Looks up a child view once and caches it by id.
    public <T extends View> T findView(int id) {
        T cached = (T) this.views.get(id);
        // A cached null looks the same as a missing entry, so an id that is not found is searched
        // again on every call.
        if (cached != null) {
            return cached;
        }
        T found = (T) this.root.findViewById(id);
        this.views.put(id, found);
        return found;
    }
}
