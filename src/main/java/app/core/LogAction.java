package app.core;

import io.nekohasekai.sfa.aidl.IServiceCallback;

public final class LogAction extends o8.i_2 implements n8.l_2 {
    public final String value;
    public final int kind;

    public LogAction(String value, int kind) {
        super(1);
        this.kind = kind;
        this.value = value;
    }

    @Override // n8.l_2
    public final Object c(Object obj) {
        // kind 0 writes value to a callback log, 1 compares a string with value, 2 compares obj's
        // d with value, 3 passes value to db.s, and any other kind prepends value to a line.
        int i = kind;
        String value = this.value;
        switch (i) {
            case 0:
                y5.c_2.o((IServiceCallback) obj, "it");
                ((IServiceCallback) obj).onServiceWriteLog(value);
                return b8.j_2.a;
            case 1:
                return Boolean.valueOf(y5.c_2.b((String) obj, value));
            case 2:
                y5.c_2.o((b8.e_2) obj, "it");
                return Boolean.valueOf(y5.c_2.b(((b8.e_2) obj).d, value));
            case 3:
                y5.c_2.o((d2.b_2) obj, "db");
                ((d2.b_2) obj).s(value);
                return null;
            default:
                y5.c_2.o((String) obj, "line");
                // For example, value "[x] " and line "ok" give "[x] ok".
                return value + ((String) obj);
        }
    }
}
