/*
 * Supplies the five home-menu tiles to a RecyclerView. The constructor fills a list of MenuEntry
 * objects from fixed titles and starts ads. Each bind sets the matching icon, font and title, and
 * attaches a CategoryClickListener that opens the screen for that title.
 */
package app.menu;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.english.R;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position in onBindViewHolder, so the order must follow the titles in the
     * constructor, with one icon per entry.
     */
    public Integer[] iconIds = {
            R.drawable.ic_grammer2,
            R.drawable.ic_translate,
            R.drawable.ic_quiz2,
            R.drawable.ic_excercise2,
            R.drawable.ic_daily
    };
    public ArrayList<MenuEntry> items;
    public Context context;

    public MenuAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        // initialize content
        String[] ts = {"English Grammar", "Guj - Eng Translator","Quiz", "Exercise", "Daily Use Sentences"};
        // The bound 5 equals ts.length; a higher bound would index past the array.
        for (int i = 0; i < 5; i++) {
            MenuEntry d = new MenuEntry(ts[i].charAt(0), ts[i], "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Pellentesque");
            items.add(d);
        }
        // Ads are initialised before the first load request, and CategoryClickListener uses
        // AppConfig.adManager once a tile is clicked.
        AppConfig.initAds(context);
        AppConfig.loadInterstitialAd();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dessert, parent, false);
        return new MenuViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
        MenuEntry dessert = items.get(position);

        menuViewHolder.icon.setImageResource(iconIds[position]);
        // The font is looked up again on every bind.
        Typeface typeface = ResourcesCompat.getFont(context, R.font.muli_regular);
        menuViewHolder.label.setTypeface(typeface);
        menuViewHolder.label.setText(dessert.title);

        // A recycled holder gets a fresh listener on each bind, so a click always matches the
        // entry now shown.
        menuViewHolder.itemView.setOnClickListener(new CategoryClickListener(this,dessert));
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder{

        public ImageView icon;
        public TextView label;

        public MenuViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView)itemView.findViewById(R.id.img);
            label = (TextView)itemView.findViewById(R.id.item_dessert_label_desc);
        }
    }
}
