/*
 * Opens the "FavoriteDB" SQLite database at schema version 1 and creates its single table the
 * first time it is opened.
 */
package app.listeners;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavoriteDatabaseHelper extends SQLiteOpenHelper {

    public FavoriteDatabaseHelper(Context context) {
        super(context, "FavoriteDB", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE FavoriteDB ( id INTEGER PRIMARY KEY AUTOINCREMENT, ItemID INTEGER ) ");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // An upgrade drops the table and recreates it empty, so stored favorites are lost.
        database.execSQL("DROP TABLE IF EXISTS FavoriteDB");
        this.onCreate(database);
    }
}
