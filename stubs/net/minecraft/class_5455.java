/** Minecraft stand-in: DynamicRegistryManager, holding the enchantment registry and its in_enchanting_table tag. */
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_5455 {
    private final Map<class_2960, class_2378<?>> registries = new HashMap<>();

    public class_5455() {
        class_2378<class_1887> enchantments = new class_2378<>();
        registries.put(class_7924.field_41265.method_29177(), enchantments);
        add(enchantments, "binding_curse", 1, Set.of());
        Set<class_1792> tools = Set.of(class_1802.field_8377);
        enchantments.tags.put(class_9636.field_51547, List.of(add(enchantments, "efficiency", 5, tools), add(enchantments, "unbreaking", 3, tools), add(enchantments, "fortune", 3, tools)));
    }

    private static class_6880<class_1887> add(class_2378<class_1887> registry, String id, int maxLevel, Set<class_1792> items) {
        class_5321<class_1887> key = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", id));
        class_2378.method_39197(registry, key, new class_1887(class_2561.method_43471("enchantment.minecraft." + id), maxLevel, items));
        return registry.method_46747(key);
    }

    /**
     * An unknown registry gives null in this stub, where Minecraft's getOrThrow throws.
     */
    @SuppressWarnings("unchecked")
    public <T> class_2378<T> method_30530(class_5321<? extends class_2378<? extends T>> key) {
        return (class_2378<T>) registries.get(key.method_29177());
    }

    @SuppressWarnings("unchecked")
    public <T> class_6880.class_6883<T> method_66874(class_5321<T> key) {
        return ((class_2378<T>) registries.get(key.registry())).method_46747(key);
    }
}
