/*
 * Reads and writes favorite song numbers in the FavoriteDB table, where each row holds one ItemID.
 * isFavorite tests membership, addFavorite and removeFavorite change rows and report success, and
 * getFavorites returns every stored ItemID in ascending order.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;

public final class FavoriteDao extends FavoriteDatabaseHelper {

    public FavoriteDao(Context context) {
        super(context);
    }

    public final boolean isFavorite(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM  FavoriteDB  WHERE ItemID =" + id, null);
        boolean isFav;

        // Any matching row counts, so duplicate rows still give true.
        if (cursor.getCount() > 0) {
            isFav = true;
        } else {
            isFav = false;
        }
        cursor.close();
        return isFav;
    }

    public final boolean addFavorite(FavoriteEntry entry) {
        boolean isAdded;
        ContentValues values = new ContentValues();
        values.put("ItemID", entry.itemId);
        SQLiteDatabase db = this.getWritableDatabase();

        // insert returns the new row id, or -1 on error; AUTOINCREMENT ids start at 1, so a value
        // above 0 means success.
        if (db.insert("FavoriteDB", null, values) > 0)
            isAdded = true;
        else
            isAdded = false;
        db.close();
        return isAdded;
    }

    public final boolean removeFavorite(int id) {
        boolean isRemoved = false;
        SQLiteDatabase db = this.getWritableDatabase();
        // delete returns the number of rows removed; every row with this ItemID is deleted, and 0
        // means the song was not stored.
        if (db.delete("FavoriteDB", "ItemID ='" + id + "'", null) > 0)
            isRemoved = true;
        db.close();
        return isRemoved;
    }

    public final ArrayList<Integer> getFavorites() {
        ArrayList<Integer> mList = new ArrayList<Integer>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM FavoriteDB", null);
        if (cursor.moveToFirst()) {
            do {
                // Column 1 is ItemID; column 0 is the autoincrement id, as created in
                // FavoriteDatabaseHelper.
                int id = cursor.getInt(1);
                mList.add(id);
                Collections.sort(mList);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mList;
    }
}
