/*
 * Lists items as rows with a key and a value; only TagModel items are drawn, and rows for other
 * types keep whatever a recycled view showed. A correct tag gets the green value colour and the
 * selected background on its key, a wrong one the other colour and background. Selection for the
 * tag widget comes from each TagModel's isSelected flag.
 */
package app.ui.tag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.cyritro.edu.R;

import widget.tagview.SelectableAdapter;

/**
 * An adapter that shows {@link TagModel} items as key/value rows.
 */
public class TagListAdapter<T> extends BaseAdapter implements SelectableAdapter
{
    /**
     * Callers fill this list directly after construction; changes show once the adapter is
     * notified.
     */
    public final List<T> items;
    public final Context context;

    /**
     * Any item that is not a TagModel reports false.
     */
    @Override
    public boolean isItemSelectable(int position) {
        if(items.get(position) instanceof TagModel) {
            return ((TagModel)items.get(position)).isSelected;
        }
        else {
            return false;
        }
    }

    public TagListAdapter(Context context)
    {
        items = new ArrayList<T>();
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position serves as the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // A row is inflated and its holder stored in the tag only once; recycled rows reuse the
        // holder, so findViewById runs once per row.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tag_list_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Object item = items.get(position);
        if(item instanceof TagModel) {
            holder.titleView.setText(((TagModel)item).key);
            holder.subtitleView.setText(((TagModel)item).value);
            if(((TagModel)item).isCorrect) {
                holder.subtitleView.setTextColor(context.getResources().getColorStateList(R.color.colorWordGreen));
                holder.titleView.setBackgroundResource(R.drawable.background_work_list_selected);
            } else {
                holder.subtitleView.setTextColor(context.getResources().getColorStateList(R.color.colorWordWrong));
                holder.titleView.setBackgroundResource(R.drawable.background_work_list_unseleted);
            }
        }

        return convertView;
    }

    public class ViewHolder
    {
        public TextView titleView = null;
        public TextView subtitleView = null;

        public ViewHolder(View convertView)
        {
            this.titleView = convertView.findViewById(R.id.tag);
            this.subtitleView = convertView.findViewById(R.id.desc);
        }
    }
}
