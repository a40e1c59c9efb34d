/*
 * Closes the delete-all confirmation dialog with no changes; the fragment passed in is not kept.
 */
package app.translator;

import android.content.DialogInterface;

public class DeleteAllCancelListener implements DialogInterface.OnClickListener
{
    public DeleteAllCancelListener(HistoryFragment fragment) {}

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
