/*
 * Opens the local SQLite file dbfile.db, creating five tables on first use and seeding the level
 * table. It offers reads of that table's coin and levelno columns by id, an update of coin, and
 * raw query and statement helpers. Reads go through getReadableDatabase and writes through
 * getWritableDatabase, which SQLiteOpenHelper opens lazily and reuses.
 */
package app.quiz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class QuizDatabaseHelper extends SQLiteOpenHelper {
    private static final String db_name = "dbfile.db";
    /**
     * Raising this would call onUpgrade, which is empty.
     */
    private static final int db_version = 1;
    /**
     * Holds the database last opened by updateCoin, and no other method sets it.
     */
    public SQLiteDatabase writableDb;

    public QuizDatabaseHelper(Context context) {
        super(context, db_name, null, db_version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE app_share ( id INTEGER primary key NOT NULL, date text,points INTEGER, type text)");
        db.execSQL("CREATE TABLE daily_open ( id INTEGER primary key  NOT NULL, date text,points INTEGER)");
        db.execSQL("CREATE TABLE level ( id INTEGER primary key  NOT NULL, levelno INTEGER,coin INTEGER)");
        db.execSQL("CREATE TABLE total_points ( id INTEGER primary key  NOT NULL, date text,points INTEGER)");
        db.execSQL("CREATE TABLE other_install ( id INTEGER primary key  NOT NULL, date text,points INTEGER,appname text)");
        // Seeds id 1 with levelno 1 and coin 0.
        db.execSQL("insert into level values (1,1,0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public int getCoin(int index) {
        // This default is returned when no row has the id. Since id is the primary key, at most
        // one row matches, so the loop body runs at most once.
        int Coin = 1;
        Cursor cursorCourses = getReadableDatabase().rawQuery(
                "SELECT  * FROM level WHERE  (id=" + index + ")", null);
        if (cursorCourses.moveToFirst()) {

            do {
                Coin = cursorCourses.getInt(cursorCourses
                        .getColumnIndex("coin"));
            } while (cursorCourses.moveToNext());
        }
        cursorCourses.close();
        return Coin;
    }
    public int getLevelNo(int index) {
        // Same lookup as getCoin, but on the levelno column; an absent id also yields 1.
        int levelNo = 1;
        Cursor cursorCourses = getReadableDatabase().rawQuery(
                "SELECT  * FROM level WHERE  (id=" + index + ")", null);
        if (cursorCourses.moveToFirst()) {

            do {
                levelNo = cursorCourses.getInt(cursorCourses
                        .getColumnIndex("levelno"));
            } while (cursorCourses.moveToNext());
        }
        cursorCourses.close();
        return levelNo;
    }
    public Cursor queryRaw(String str) {
        return getReadableDatabase().rawQuery(str, null);
    }

    public void updateCoin(int id, int coin) {
        this.writableDb = getWritableDatabase();
        System.out.println("update level set coin="+coin+" where (id =" + id + ")");
        this.writableDb.execSQL("update level set coin="+coin+" where (id =" + id + ")");
    }
    public void execute(String str) {
        getWritableDatabase().execSQL(str);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Runs on every open and turns off write-ahead logging for this connection.
        db.disableWriteAheadLogging();
    }
}
