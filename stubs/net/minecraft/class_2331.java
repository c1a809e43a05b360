/** Minecraft stand-in: EnchantingTableBlock; bookshelves count through air, and using it opens the screen. */
package net.minecraft;

import java.util.List;
import java.util.stream.IntStream;

public class class_2331 extends class_2248 implements class_2343 {
    public static final List<class_2338> field_36535 = IntStream.rangeClosed(-2, 2).boxed()
            .flatMap(x -> IntStream.rangeClosed(0, 1).boxed().flatMap(y -> IntStream.rangeClosed(-2, 2).mapToObj(z -> new class_2338(x, y, z))))
            .filter(p -> Math.abs(p.method_10263()) == 2 || Math.abs(p.method_10260()) == 2).toList();

    /**
     * Only the bookshelf block and only air count here, where Minecraft checks the enchantment
     * power provider and transmitter block tags.
     */
    public static boolean method_40445(class_1937 world, class_2338 tablePos, class_2338 offset) {
        return world.method_8320(tablePos.method_10069(offset.method_10263(), offset.method_10264(), offset.method_10260())).method_27852(class_2246.field_10504)
                && world.method_8320(tablePos.method_10069(offset.method_10263() / 2, offset.method_10264(), offset.method_10260() / 2)).method_26215();
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!world.method_8608()) player.method_17355(null);
        return class_1269.field_5812;
    }

    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2605(pos); }
}
