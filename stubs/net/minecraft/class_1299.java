/** Minecraft stand-in: EntityType and its builder. */
package net.minecraft;

public class class_1299<T extends class_1297> {
    private final class_4049<T> factory;

    private class_1299(class_4049<T> factory) { this.factory = factory; }

    public T method_5883(class_1937 world, class_3730 reason) { return factory.create(this, world); }

    public static class_2960 method_5890(class_1299<?> type) { return class_7923.field_41177.method_10221(type); }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;

        private class_1300(class_4049<T> factory) { this.factory = factory; }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) { return new class_1300<>(factory); }

        /**
         * Size, eye height and the other builder settings are ignored; every type built here keeps
         * only its factory.
         */
        public class_1300<T> method_17687(float width, float height) { return this; }

        public class_1300<T> method_55687(float eyeHeight) { return this; }

        public class_1300<T> method_19947() { return this; }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) { return new class_1299<>(factory); }
    }
}
