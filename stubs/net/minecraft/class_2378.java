/** Minecraft stand-in: Registry, entries in raw-id order and tags. */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> {
    final List<class_6880.class_6883<T>> entries = new ArrayList<>();
    final Map<class_6862<T>, List<class_6880<T>>> tags = new HashMap<>();

    /**
     * A key added twice is simply appended again here, unlike Minecraft's registry, which rejects
     * duplicate keys.
     */
    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        registry.entries.add(new class_6880.class_6883<>(key, value));
        return value;
    }

    public Optional<class_6880.class_6883<T>> method_40265(int rawId) {
        return rawId >= 0 && rawId < entries.size() ? Optional.of(entries.get(rawId)) : Optional.empty();
    }

    public class_2359<class_6880<T>> method_40295() { return entries::indexOf; }

    public class_6880.class_6883<T> method_46747(class_5321<T> key) {
        return entries.stream().filter(e -> e.key.equals(key)).findFirst().orElseThrow();
    }

    public Optional<class_6885.class_6888<T>> method_46733(class_6862<T> tag) {
        return Optional.ofNullable(tags.get(tag)).map(class_6885.class_6888::new);
    }

    public class_2960 method_10221(T value) {
        return entries.stream().filter(e -> e.value == value).map(e -> e.key.method_29177()).findFirst().orElse(null);
    }

    public T method_63535(class_2960 id) {
        return entries.stream().filter(e -> e.key.method_29177().equals(id)).map(e -> e.value).findFirst().orElse(null);
    }
}
