/** Minecraft stand-in: Enchantment, with its highest level and the items it takes. */
package net.minecraft;

import java.util.Set;

public record class_1887(class_2561 comp_2686, int method_8183, Set<class_1792> items) {
    public boolean method_8192(class_1799 stack) { return items.contains(stack.method_7909()); }
}
