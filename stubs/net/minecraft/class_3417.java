/** Minecraft stand-in: SoundEvents. */
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_15119 = new class_3414(class_2960.method_60655("minecraft", "block.enchantment_table.use"));
}
