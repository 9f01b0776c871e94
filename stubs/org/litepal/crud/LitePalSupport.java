// Stand-in for LitePal (org.litepal): the base class of stored models, with save() and the row id.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

/**
 * A model extending this class is stored in the table named after its simple class name, one
 * column per stored field (see {@link ModelTable}).
 */
public class LitePalSupport {
    /** Row id of the saved object; 0 while unsaved. */
    long baseObjId;

    /**
     * Inserts this object (or updates its row when it was saved before) and sets its id.
     * Returns false when the database refuses it.
     */
    public boolean save() {
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            String table = ModelTable.ensure(db, getClass());
            ContentValues values = ModelTable.values(this);
            if (baseObjId > 0 && db.update(table, values, "id = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = db.insert(table, null, values);
            if (id == -1) {
                return false;
            }
            ModelTable.setId(this, id);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public long getBaseObjId() {
        return baseObjId;
    }
}
