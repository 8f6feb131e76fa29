// Stands for androidx.room's schema Migration.
package z1;

public class a_2 {
}
