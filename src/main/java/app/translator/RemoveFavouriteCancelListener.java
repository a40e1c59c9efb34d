/*
 * Dismisses the remove-favourites confirmation dialog with no changes; the fragment argument is
 * ignored.
 */
package app.translator;

import android.content.DialogInterface;

public class RemoveFavouriteCancelListener implements DialogInterface.OnClickListener
{
    public RemoveFavouriteCancelListener(FavouriteFragment fragment) {}

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
