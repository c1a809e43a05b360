/*
 * Defines one item tag key, enchanting_lapis, in the item registry under this mod's namespace;
 * creating the key does not fill it, its members come from data pack tag files.
 */
package com.welnerix.bricks_enchanting_menu.init;

import com.welnerix.bricks_enchanting_menu.WorldEnchantingMenu;

import net.minecraft.class_1792;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class ItemTags {
    public static final class_6862<class_1792> ENCHANTING_LAPIS = of("enchanting_lapis");

    private static class_6862<class_1792> of(String id) {
        return class_6862.method_40092(class_7924.field_41197, WorldEnchantingMenu.modLoc(id));
    }
}
