/*
 * Fills a list view with one row for each block of twenty grammar items. Each row reads "Day n",
 * counting from 1, in the regular font resource, and its index text is hidden. The adapter reads
 * only the size of the item list, never its elements.
 */
package app.lesson;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.fennolor.english.R;

import java.util.ArrayList;

public class GrammarAdapter extends BaseAdapter
{
    public Context context;
    public ArrayList grammarItems;

    public GrammarAdapter(Context context, ArrayList grammarItems)
    {
        this.context = context;
        this.grammarItems = grammarItems;
    }

    /**
     * Integer division drops a partial block: 45 items give 2 rows, and 19 items give none.
     */
    @Override
    public int getCount()
    {
        // One entry per block of 20 items
        return grammarItems.size()/20;
    }

    /**
     * Both the item and the id are just the position; no list element is looked up.
     */
    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, and convertView is ignored.
        View row = inflater.inflate(R.layout.grammer_list_item, null);

        Typeface m_tfRegular = ResourcesCompat.getFont(context, R.font.muli_regular);

        TextView indexTextView = row.findViewById(R.id.tvIndex);
        indexTextView.setVisibility(View.GONE);

        ((TextView)row.findViewById(R.id.name)).setText(new StringBuilder("Day ") .append(position + 1) .toString());
        ((TextView)row.findViewById(R.id.name)).setTypeface(m_tfRegular);

        return row;
    }
}
