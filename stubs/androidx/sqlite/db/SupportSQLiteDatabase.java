// Stands for androidx.sqlite's SupportSQLiteDatabase (an AAR Maven can't load) over Android's
// SQLiteDatabase; G is a call of a migration's that its use doesn't name.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * A final class here. The real SupportSQLiteDatabase is an interface.
 */
public final class SupportSQLiteDatabase {
    public final SQLiteDatabase database;

    public SupportSQLiteDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public void execSQL(String sql, Object[] args) {
        database.execSQL(sql, args);
    }

    public void G(String sql) {
        database.execSQL(sql);
    }
}
