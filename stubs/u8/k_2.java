// Stands for the Kotlin runtime's generateSequence(seed, next), which does the work.
package u8;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class k_2 {
    public static h_2 n0(Object seed, Function1 next) {
        Sequence sequence = kotlin.sequences.SequencesKt.generateSequence(seed, next);
        return sequence::iterator;
    }
}
