package s6;

import android.net.ConnectivityManager;
import android.v2board.app.Application;

/** The application's system services. */
public final class e_2 {
    public static ConnectivityManager F() {
        return Application.application.getSystemService(ConnectivityManager.class);
    }
}
