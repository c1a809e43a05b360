/** Minecraft stand-in: DefaultedList, fixed in size; clear() resets every slot to the default. */
package net.minecraft;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> list;
    private final E initial;

    @SuppressWarnings("unchecked")
    private class_2371(int size, E initial) {
        this.list = Arrays.asList((E[]) new Object[size]);
        this.initial = initial;
        clear();
    }

    /**
     * A null default is accepted here, where Minecraft's ofSize rejects it.
     */
    public static <E> class_2371<E> method_10213(int size, E initial) { return new class_2371<>(size, initial); }

    public E get(int index) { return list.get(index); }

    public E set(int index, E element) { return list.set(index, element); }

    public int size() { return list.size(); }

    public void clear() { Collections.fill(list, initial); }
}
