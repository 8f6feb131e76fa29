// Stands for the Kotlin runtime's Sequence.
package u8;

public interface h_2 extends kotlin.sequences.Sequence {
}
