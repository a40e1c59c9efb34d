/*
 * Turns a list of translations into list rows. Each row shows the source text, a blank line, then
 * the target text in a fixed accent colour, all at the app-wide font size.
 */
package app.translator;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennolor.english.R;

import java.util.ArrayList;

public class TranslationAdapter extends BaseAdapter
{
    public Context context;
    /**
     * Kept by reference, so callers that clear the shared list must then call notifyDataSetChanged
     * for rows to update.
     */
    public ArrayList<Translation> translations;

    public TranslationAdapter(Context context, ArrayList<Translation> translations)
    {
        this.context = context;
        this.translations = translations;
    }

    @Override
    public int getCount()
    {
        return translations.size();
    }

    /**
     * No item object or id is offered; rows are built from the position alone.
     */
    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Each row is inflated fresh and convertView is never used.
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.row_list_item, null);
        TextView textView = ((TextView)row.findViewById(R.id.tvText));
        SpannableStringBuilder strlngbuider=new SpannableStringBuilder();
        // The two newlines leave one blank line between the texts. For example, source "hi" and
        // target "x" give the text "hi", two newlines and "x", with only "x" coloured.
        SpannableString ss1 = new SpannableString(translations.get(position).sourceText+"\n\n");

        strlngbuider.append(ss1);

        SpannableString ss2=  new SpannableString(translations.get(position).targetText);
        // The span runs over the whole target text; an empty target gets a zero-length span and
        // shows nothing.
        ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#f50057")), 0, ss2.length(), 0);
        strlngbuider.append(ss2);
        // fontSize is read in sp. It stays 0, the Java default, until something assigns it.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TranslatorApp.fontSize);
        textView.setText(strlngbuider, TextView.BufferType.SPANNABLE);

        return row;
    }
}
