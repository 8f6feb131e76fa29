/*
 * Copies the device's API level once, when the class loads.
 */
package network;

import android.os.Build;

/** The running API level. */
public final class Platform {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
