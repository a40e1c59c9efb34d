/*
 * Adapts a string array to a list with one row per element. Each row shows a 1-based number beside
 * the text, both set in the muli_regular font.
 */
package app.grammar;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.fennolor.english.R;

public class GrammarAdapter  extends BaseAdapter {

public Context context;
public String[] items;

    public GrammarAdapter(Context context, String[] items)
    {
        this.context=context;
        this.items=items;

    }



    @Override
    public int getCount() {
        // One row per array element, so an empty array gives an empty list.
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getItemId, this returns the element text itself.
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new row from grammer_list_item.
        View v= mInflater.inflate(R.layout.grammer_list_item, null);

        // Index 0 is labeled "1" and index 4 is labeled "5".
        Typeface typeface =ResourcesCompat.getFont(context, R.font.muli_regular);
        ((TextView)v.findViewById(R.id.tvIndex)).setText(""+(position+1));
        ((TextView)v.findViewById(R.id.name)).setText(items[position]);

        ((TextView)v.findViewById(R.id.tvIndex)).setTypeface(typeface);
        ((TextView)v.findViewById(R.id.name)).setTypeface(typeface);

        return v;
    }
}
