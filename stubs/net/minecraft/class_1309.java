/** Minecraft stand-in: LivingEntity, with its hands. */
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);

    public class_1309(class_1299<?> type, class_1937 world) { super(type, world); }

    public boolean method_56992() { return false; }

    public class_1799 method_5998(class_1268 hand) { return hands.getOrDefault(hand, class_1799.field_8037); }

    /**
     * Hands are a plain map here; Minecraft keeps them as equipment slots.
     */
    public void method_6122(class_1268 hand, class_1799 stack) { hands.put(hand, stack); }
}
