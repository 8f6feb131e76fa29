// Stands for androidx.navigation's NavOptions.Builder animations: enter, exit, pop enter, pop exit.
package androidx.recyclerview.widget;

public final class r0_2 {
    public int a = -1;
    public int b = -1;
    public int c = -1;
    public int d = -1;
}
