/** Minecraft stand-in: Item, with its enchantability. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();
    int enchantability;

    /**
     * Settings are ignored, so nothing from them, enchantability included, reaches the item.
     */
    public class_1792(class_1793 settings) {}

    public class_1792 method_8389() { return this; }

    public class_1799 method_7854() { return new class_1799(this); }

    @Override
    public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    public static class class_1793 {
        public class_1793 method_63686(class_5321<class_1792> key) { return this; }
    }
}
