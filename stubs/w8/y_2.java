// Stands for kotlinx.coroutines' CoroutineScope.
package w8;

public interface y_2 extends kotlinx.coroutines.CoroutineScope {
}
