/** Minecraft stand-in: RegistryEntryList. */
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public interface class_6885<T> {
    Stream<class_6880<T>> method_40239();

    final class class_6888<T> implements class_6885<T> {
        private final List<class_6880<T>> entries;

        class_6888(List<class_6880<T>> entries) { this.entries = entries; }

        public Stream<class_6880<T>> method_40239() { return entries.stream(); }
    }
}
