/** Minecraft stand-in: Items, the few that the mod, the example and the tests use. */
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8529 = register("book", 1);
    public static final class_1792 field_8598 = register("enchanted_book", 0);
    public static final class_1792 field_8615 = register("structure_void", 0);
    public static final class_1792 field_8759 = register("lapis_lazuli", 0);
    public static final class_1792 field_8802 = register("diamond_sword", 10);
    public static final class_1792 field_8377 = register("diamond_pickaxe", 10);
    public static final class_1792 field_20391 = register("stone", 0);

    private static class_1792 register(String id, int enchantability) {
        class_1792 item = new class_1792(new class_1792.class_1793());
        item.enchantability = enchantability;
        return class_2378.method_39197(class_7923.field_41178, class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", id)), item);
    }
}
