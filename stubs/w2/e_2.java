// Stands for androidx.lifecycle's lifecycleScope of an owner (a fragment's is its activity's).
package w2;

import android.app.Activity;
import android.app.Fragment;

public final class e_2 {
    public static kotlinx.coroutines.CoroutineScope l(Object owner) {
        Activity activity = owner instanceof Fragment ? ((Fragment) owner).getActivity() : (Activity) owner;
        return androidx.lifecycle.LifecycleScopeKt.getLifecycleScope(activity);
    }
}
