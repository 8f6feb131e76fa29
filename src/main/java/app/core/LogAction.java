package app.core;

import androidx.sqlite.db.SupportSQLiteDatabase;

import io.nekohasekai.sfa.aidl.IServiceCallback;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogAction extends Lambda<Object> implements Function1<Object, Object> {
    public final String value;
    public final int kind;

    public LogAction(String value, int kind) {
        super(1);
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        // kind 0 writes value to a callback log, 1 compares a string with value, 2 compares a pair's
        // first value with value, 3 passes value to db.execSQL, and any other kind prepends value
        // to a line.
        int i = kind;
        String value = this.value;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter((IServiceCallback) obj, "it");
                ((IServiceCallback) obj).onServiceWriteLog(value);
                return Unit.INSTANCE;
            case 1:
                return Boolean.valueOf(Intrinsics.areEqual((String) obj, value));
            case 2:
                Intrinsics.checkNotNullParameter((Pair) obj, "it");
                return Boolean.valueOf(Intrinsics.areEqual(((Pair) obj).getFirst(), value));
            case 3:
                Intrinsics.checkNotNullParameter((SupportSQLiteDatabase) obj, "db");
                ((SupportSQLiteDatabase) obj).execSQL(value);
                return null;
            default:
                Intrinsics.checkNotNullParameter((String) obj, "line");
                // For example, value "[x] " and line "ok" give "[x] ok".
                return value + ((String) obj);
        }
    }
}
