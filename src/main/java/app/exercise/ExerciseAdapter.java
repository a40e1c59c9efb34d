/*
 * Lists exercises as rows with a lock icon. It reads the highest unlocked index from the private
 * preferences file "excercise", under a key of the same name. One row stands for each full group
 * of five items. Rows up to that index show an unlocked icon in the primary color, and later rows
 * are drawn in gray with a lock.
 */
package app.exercise;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.fennolor.english.R;

import java.util.ArrayList;

public class ExerciseAdapter  extends BaseAdapter {

public Context context;
public ArrayList items;
    public SharedPreferences prefs;
    /**
     * Holds the stored unlocked index, which is read again on every getView call.
     */
    public int unlockedLevel;

    public ExerciseAdapter(Context context, ArrayList items)
    {
        this.context=context;
        this.items=items;
        prefs = this.context.getSharedPreferences("excercise", Context.MODE_PRIVATE);

    }



    @Override
    public int getCount() {
        // Integer division means 12 items give 2 rows and the last 2 items get no row, while fewer
        // than 5 items give no rows.
        return items.size()/5;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not an element of items.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because this is read on each call, a level unlocked elsewhere shows on the next redraw.
        // With no stored value it is 0, so only row 0 is open.
        unlockedLevel =prefs.getInt("excercise", 0);
        System.out.println("excercise_ adapter="+unlockedLevel);
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v= mInflater.inflate(R.layout.level_lyt, null);

        Typeface typeface =ResourcesCompat.getFont(context, R.font.muli_regular);
        ((TextView)v.findViewById(R.id.level_no)).setText("Excercise "+(position+1));
        ((TextView)v.findViewById(R.id.level_no)).setTypeface(typeface);

        ImageView lock=(ImageView)v.findViewById(R.id.lock);
        // The test is inclusive, so with unlockedLevel 2, rows 0 to 2 (labeled Excercise 1 to 3)
        // are unlocked.
        if(unlockedLevel>=position){
            lock.setImageResource(R.drawable.unlock);
            lock.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
        }else{
            lock.setImageResource(R.drawable.lock);
            lock.setColorFilter(ContextCompat.getColor(context, R.color.lock_gray));
            ((TextView)v.findViewById(R.id.level_no)).setTextColor(ContextCompat.getColor(context, R.color.lock_gray));
        }

        return v;
    }
}
