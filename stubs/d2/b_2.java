// Stands for androidx.sqlite's SupportSQLiteDatabase (an AAR Maven can't load) over Android's SQLiteDatabase.
package d2;

import android.database.sqlite.SQLiteDatabase;

public final class b_2 {
    public final SQLiteDatabase database;

    public b_2(SQLiteDatabase database) {
        this.database = database;
    }

    public void s(String sql) {
        database.execSQL(sql);
    }

    public void C(String sql, Object[] args) {
        database.execSQL(sql, args);
    }

    public void G(String sql) {
        database.execSQL(sql);
    }
}
