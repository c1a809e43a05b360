/** Minecraft stand-in: EnchantedItemCriterion, recording who triggered it. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2030 {
    public final List<class_3222> triggered = new ArrayList<>();

    /**
     * Only records the player; Minecraft checks advancement conditions first.
     */
    public void method_8870(class_3222 player, class_1799 stack, int levels) { triggered.add(player); }
}
