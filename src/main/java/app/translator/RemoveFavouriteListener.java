/*
 * Handles a confirmed removal of favourites. It writes fav 0 into the translation table and closes
 * the helper. If any row was updated, it empties the shared favourite list, notifies the
 * fragment's adapter and shows a toast.
 */
package app.translator;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.Toast;

import com.fennolor.english.R;

public class RemoveFavouriteListener implements DialogInterface.OnClickListener
{
    public final FavouriteFragment fragment;

    public RemoveFavouriteListener(FavouriteFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        fragment.translationDb.openWritable();
        // Clears the favourite flag on every entry
        ContentValues values = new ContentValues();
        values.put("fav", "0");
        // A null where clause matches every row, so the count equals the table size; an empty
        // table gives false and skips the refresh.
        boolean status = fragment.translationDb.database.update("translator", values, null, null) > 0;
        fragment.translationDb.helper.close();

        if (status) {
            TranslatorApp.favouriteTranslations.clear();
            fragment.adapter.notifyDataSetChanged();
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.msg_7), Toast.LENGTH_SHORT).show();
        }
    }
}
