/** Minecraft stand-in: RegistryEntry. */
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    final class class_6883<T> implements class_6880<T> {
        final class_5321<T> key;
        final T value;

        class_6883(class_5321<T> key, T value) { this.key = key; this.value = value; }

        public T comp_349() { return value; }

        @Override
        public String toString() { return key.method_29177().toString(); }
    }
}
