/*
 * Adapts an iterator or a seeded generator function into a lazy sequence, and drains a sequence
 * into a list, using cheaper list forms when the sequence yields zero or one element.
 */
package kotlin.sequences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.uuid.UuidKt;

import org.brimetix.jezdan.lock.LockStore$$ExternalSyntheticLambda0;

public abstract class SequencesKt extends SequencesKt__SequencesJVMKt {
    public static Sequence asSequence(Iterator iterator) {
        // Wrapping in ConstrainedOnceSequence lets the result be iterated only once, since the
        // iterator underneath can be consumed only once.
        return new ConstrainedOnceSequence(new SequencesKt__SequencesKt$asSequence$$inlined$Sequence$1(0, iterator));
    }

    public static Sequence generateSequence(Object seed, Function1 nextFunction) {
        // A null seed returns the empty sequence directly, so no generator is built and
        // nextFunction is never invoked.
        return seed == null ? EmptySequence.INSTANCE : new GeneratorSequence(new LockStore$$ExternalSyntheticLambda0(6, seed), nextFunction, 0);
    }

    public static List toList(Sequence sequence) {
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = it.next();
        // With exactly one element, it returns a single-element list from listOf instead of
        // allocating an ArrayList; a sequence holding only 5 gives a one-item list of 5.
        if (!it.hasNext()) {
            return UuidKt.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
