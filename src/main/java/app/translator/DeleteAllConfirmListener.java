/*
 * Handles a confirmed history delete. It removes the non-favourite rows from the translation table
 * and closes the helper. Only when at least one row was removed does it empty the shared history
 * list, refresh the fragment's adapter and show a toast.
 */
package app.translator;

import android.content.DialogInterface;
import android.widget.Toast;

import com.fennolor.english.R;

public class DeleteAllConfirmListener implements DialogInterface.OnClickListener
{
    public final HistoryFragment fragment;

    public DeleteAllConfirmListener(HistoryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        fragment.translationDb.openWritable();
        // Removes every entry that is not a favourite
        boolean status = fragment.translationDb.database.delete("translator WHERE Fav ='0'", null, null) > 0;
        fragment.translationDb.helper.close();

        if (status) {
            TranslatorApp.historyTranslations.clear();
            fragment.adapter.notifyDataSetChanged();
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.msg_9), Toast.LENGTH_SHORT).show();
        }
    }
}
