/** Minecraft stand-in: EnchantmentHelper, with Minecraft's power formula and a plain pick of enchantments. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class class_1890 {
    public static int method_8227(class_5819 random, int slot, int bookshelves, class_1799 stack) {
        if (stack.method_7909().enchantability == 0) return 0;
        int b = Math.min(bookshelves, 15);
        int n = random.method_43048(8) + 1 + (b >> 1) + random.method_43048(b + 1);
        return slot == 0 ? Math.max(n / 3, 1) : slot == 1 ? n * 2 / 3 + 1 : Math.max(n, b * 2);
    }

    /**
     * Picks 1+level/10 entries uniformly, whereas Minecraft weights picks by rarity, varies the
     * level with enchantability and drops conflicting enchantments.
     */
    public static List<class_1889> method_8230(class_5819 random, class_1799 stack, int level, Stream<class_6880<class_1887>> possible) {
        boolean book = stack.method_31574(class_1802.field_8529);
        List<class_6880<class_1887>> pool = new ArrayList<>(possible.filter(e -> book || e.comp_349().method_8192(stack)).toList());
        List<class_1889> list = new ArrayList<>();
        for (int n = 1 + level / 10; n > 0 && !pool.isEmpty(); n--) {
            class_6880<class_1887> entry = pool.remove(random.method_43048(pool.size()));
            int max = entry.comp_349().method_8183();
            list.add(new class_1889(entry, Math.max(1, Math.min(max, level * max / 30))));
        }
        return list;
    }
}
