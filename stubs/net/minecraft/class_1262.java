/** Minecraft stand-in: Inventories, keeping copies of the stacks in the view. */
package net.minecraft;

import java.util.List;

public class class_1262 {
    public static void method_5426(class_11372 view, class_2371<class_1799> stacks) {
        // Saves all slots by position; Minecraft saves only filled slots, each with its index.
        view.data.put("Items", stacks.stream().map(class_1799::method_7972).toList());
    }

    public static void method_5429(class_11368 view, class_2371<class_1799> stacks) {
        List<?> items = (List<?>) view.data.getOrDefault("Items", List.of());
        for (int i = 0; i < Math.min(items.size(), stacks.size()); i++) stacks.set(i, ((class_1799) items.get(i)).method_7972());
    }
}
