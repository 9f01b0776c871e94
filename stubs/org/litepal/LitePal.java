// Stand-in for LitePal (org.litepal): the static entry point (init, find, update, delete) over
// Android's SQLiteDatabase.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.ModelTable;

import java.util.Arrays;
import java.util.List;

/**
 * All models live in one database file, "litepal.db", of the context given to
 * {@link #initialize(Context)}. Conditions are a WHERE clause with ? placeholders followed by
 * its arguments.
 */
public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        if (database != null) {
            try {
                database.close();
            } catch (Exception ignored) {
            }
            database = null;
        }
    }

    /** The open database, opened on first use. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        if (database == null || !database.isOpen()) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return find(modelClass, null, null);
    }

    /** Models have no associations here, so eager loading gives the same result. */
    public static <T> List<T> findAll(Class<T> modelClass, boolean isEager) {
        return findAll(modelClass);
    }

    /** The last saved row, or null when the table is empty. */
    public static <T> T findLast(Class<T> modelClass) {
        SQLiteDatabase db = getDatabase();
        String table = ModelTable.ensure(db, modelClass);
        List<T> list = ModelTable.load(db.query(table, null, null, null, null, null, "id DESC", "1"), modelClass);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Deletes the rows matching the conditions (all rows without conditions); returns the count. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = getDatabase();
        return db.delete(ModelTable.ensure(db, modelClass), clause(conditions), args(conditions));
    }

    /** Sets the given columns on the rows matching the conditions; returns the count. */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        SQLiteDatabase db = getDatabase();
        return db.update(ModelTable.ensure(db, modelClass), values, clause(conditions), args(conditions));
    }

    /** Deletes the row with this id; returns the number of rows deleted. */
    public static int delete(Class<?> modelClass, long id) {
        SQLiteDatabase db = getDatabase();
        return db.delete(ModelTable.ensure(db, modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    static <T> List<T> find(Class<T> modelClass, String clause, String[] args) {
        SQLiteDatabase db = getDatabase();
        // Each model's table is made from its fields on first use by CREATE TABLE IF NOT EXISTS,
        // so an existing table never gains columns for fields added later, whereas LitePal builds
        // and upgrades tables from litepal.xml's mapping and version.
        String table = ModelTable.ensure(db, modelClass);
        return ModelTable.load(db.query(table, null, clause, args, null, null, "id"), modelClass);
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
