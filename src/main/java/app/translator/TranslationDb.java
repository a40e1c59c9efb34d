/*
 * Opens the app's SQLite database, named MY_DATABASE at schema version 2, for the fragments and
 * listeners that read and write the translator table. Each open call builds a new helper and
 * replaces the database field. Callers therefore open right before use and close the helper
 * afterwards.
 */
package app.translator;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TranslationDb
{
    public Context context;
    public SQLiteDatabase database;
    public TranslationOpenHelper helper;
    public TranslationDb(Context context) {
        this.context = context;
    }

    public TranslationDb openReadable() {
        helper = new TranslationOpenHelper(context, "MY_DATABASE", null, 2);
        database = helper.getReadableDatabase();
        return this;
    }

    public TranslationDb openWritable() {
        helper = new TranslationOpenHelper(context, "MY_DATABASE", null, 2);
        database = helper.getWritableDatabase();
        return this;
    }

    public class TranslationOpenHelper extends SQLiteOpenHelper
    {
        public TranslationOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            // Because the pair of texts is unique, there is at most one row for each combination
            // of source and target text, whatever the languages.
            database.execSQL("create table translator (_id integer primary key autoincrement, strlang1 text not null , strlang2 text not null , taglang1 text not null, taglang2 text not null, fav text not null,UNIQUE ( strlang1, strlang2));");
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        }
    }
}
