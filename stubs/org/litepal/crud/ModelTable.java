// Stand-in for LitePal (org.litepal): maps model classes to SQLite tables (helper of the stand-in).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Table = simple class name, with an "id" INTEGER PRIMARY KEY AUTOINCREMENT and a column per
 * field of type int/long/short/float/double/boolean/String (or boxed), named after the field.
 * Static, transient and other-typed fields (e.g. lists) are not stored. A field named "id" is
 * not a column: it receives the row id.
 */
public final class ModelTable {
    private ModelTable() {
    }

    /** Creates the table of the class if needed and returns its (quoted) name. */
    public static String ensure(SQLiteDatabase db, Class<?> cls) {
        String table = "\"" + cls.getSimpleName() + "\"";
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(cls)) {
            sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
            Column column = f.getAnnotation(Column.class);
            // No DEFAULT clause is written; defaultValue takes effect only in values() when a null
            // field is saved, whereas LitePal puts the default into the table definition.
            if (column != null && !column.nullable()) {
                sql.append(" NOT NULL");
            }
            if (column != null && column.unique()) {
                sql.append(" UNIQUE");
            }
        }
        db.execSQL(sql.append(")").toString());
        return table;
    }

    /** The stored fields of the object; a null field with a @Column defaultValue gets that value. */
    static ContentValues values(Object model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : fields(model.getClass())) {
            String name = f.getName();
            Object v = f.get(model);
            if (v == null) {
                Column column = f.getAnnotation(Column.class);
                if (column != null && !column.defaultValue().isEmpty()) {
                    values.put(name, column.defaultValue());
                } else {
                    values.putNull(name);
                }
            } else if (v instanceof Boolean) {
                values.put(name, (Boolean) v ? 1 : 0);
            } else if (v instanceof Integer) {
                values.put(name, (Integer) v);
            } else if (v instanceof Long) {
                values.put(name, (Long) v);
            } else if (v instanceof Short) {
                values.put(name, (Short) v);
            } else if (v instanceof Float) {
                values.put(name, (Float) v);
            } else if (v instanceof Double) {
                values.put(name, (Double) v);
            } else {
                values.put(name, (String) v);
            }
        }
        return values;
    }

    /** Reads every row of the cursor into a new object of the class. */
    public static <T> List<T> load(Cursor cursor, Class<T> cls) {
        List<T> list = new ArrayList<>();
        try {
            Constructor<T> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            List<Field> fields = fields(cls);
            int idIndex = cursor.getColumnIndexOrThrow("id");
            while (cursor.moveToNext()) {
                T model = ctor.newInstance();
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i >= 0) {
                        read(cursor, i, f, model);
                    }
                }
                setId(model, cursor.getLong(idIndex));
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + cls.getName(), e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Sets the row id on the model, and on its "id" field if it declares one. */
    static void setId(Object model, long id) {
        if (model instanceof LitePalSupport) {
            ((LitePalSupport) model).baseObjId = id;
        }
        for (Class<?> c = model.getClass(); c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!f.getName().equalsIgnoreCase("id") || Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    if (f.getType() == long.class || f.getType() == Long.class) {
                        f.set(model, id);
                    } else if (f.getType() == int.class || f.getType() == Integer.class) {
                        f.set(model, (int) id);
                    }
                } catch (IllegalAccessException ignored) {
                }
                return;
            }
        }
    }

    private static void read(Cursor cursor, int i, Field f, Object model) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (cursor.isNull(i)) {
            if (!t.isPrimitive()) {
                f.set(model, null);
            }
        } else if (t == int.class || t == Integer.class) {
            f.set(model, cursor.getInt(i));
        } else if (t == long.class || t == Long.class) {
            f.set(model, cursor.getLong(i));
        } else if (t == short.class || t == Short.class) {
            f.set(model, cursor.getShort(i));
        } else if (t == float.class || t == Float.class) {
            f.set(model, cursor.getFloat(i));
        } else if (t == double.class || t == Double.class) {
            f.set(model, cursor.getDouble(i));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(model, cursor.getInt(i) != 0);
        } else {
            f.set(model, cursor.getString(i));
        }
    }

    private static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || f.getName().equalsIgnoreCase("id") || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /**
     * Only numeric, boolean and String fields map to a column; fields of java.util.Date or byte[],
     * which LitePal stores, are skipped here without error.
     */
    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return t == String.class ? "TEXT" : null;
    }
}
