// Stand-in for LitePal's model base class (org.litepal.crud.LitePalSupport): saves and updates the
// model's own row through org.litepal.LitePal.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

public class LitePalSupport {

    /**
     * Updates the row of the model's id when there is one; otherwise inserts a row and sets the
     * model's id to it.
     */
    public boolean save() {
        Class<?> modelClass = getClass();
        SQLiteDatabase db = LitePal.db(modelClass);
        ContentValues values = LitePal.values(this, false);
        long id = LitePal.getId(this);
        if (id > 0 && db.update(LitePal.table(modelClass), values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
            return true;
        }
        id = db.insert(LitePal.table(modelClass), "id", values);
        if (id == -1) {
            return false;
        }
        LitePal.setId(this, id);
        return true;
    }

    /**
     * Writes the fields that hold a value (not null, zero or false) to the row with this id.
     */
    public int update(long id) {
        ContentValues values = LitePal.values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        return LitePal.update(getClass(), values, id);
    }
}
