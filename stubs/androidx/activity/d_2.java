// Stands for a shortened-name Runnable of the app's libraries; kind 14 re-reads a VolumeWatcher.
package androidx.activity;

public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14:
                ((media.VolumeWatcher) target).update();
                break;
        }
    }
}
