/*
 * A callback interface whose methods carry log lines, either one at a time or as a whole list, and
 * alerts that have an int type.
 */
package io.nekohasekai.sfa.aidl;

import java.util.List;

/** What the service tells the app: its logs and its alerts. */
public interface IServiceCallback {
    void onServiceResetLogs(List<String> messages);

    void onServiceWriteLog(String message);

    void onServiceAlert(int type, String message);
}
