/*
 * Registers two icon items backed by Polymer and records each item it registers in ITEMS.
 * Registration runs as the static fields initialize, in declaration order. ITEMS must stay
 * declared first, or it would still be null when register adds to it. initialize is empty; calling
 * it only loads the class, which triggers those registrations.
 */
package com.welnerix.bricks_enchanting_menu.init;

import com.welnerix.bricks_enchanting_menu.WorldEnchantingMenu;

import eu.pb4.polymer.core.api.item.SimplePolymerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItems {
    public static final List<class_1792> ITEMS = new ArrayList<>();
    public static final class_1792 EMPTY_LAPIS_SLOT_TEXTURE = register(
            "empty_lapis_slot",
            settings -> new SimplePolymerItem(settings, class_1802.field_8615, true)
    );

    public static final class_1792 XP_COST_ICON = register(
            "xp_cost_icon",
            settings -> new SimplePolymerItem(settings, class_1802.field_8615, true)
    );

    public static class_1792 register(String id, Function<class_1792.class_1793, class_1792> factory) {
        return register(keyOf(id), factory, new class_1792.class_1793());
    }

    /**
     * The key is set on the settings before the factory runs, so the item is constructed already
     * knowing its id. Block items are also added to the shared block-to-item map so their block
     * resolves to them.
     */
    public static class_1792 register(class_5321<class_1792> key, Function<class_1792.class_1793, class_1792> factory, class_1792.class_1793 settings) {
        class_1792 item = factory.apply(settings.method_63686(key));
        if (item instanceof class_1747 blockItem) {
            blockItem.method_7713(class_1792.field_8003, item);
        }
        // The item joins ITEMS before the registry call, so it is listed even if registration
        // throws.
        ITEMS.add(item);

        return class_2378.method_39197(class_7923.field_41178, key, item);
    }

    private static class_5321<class_1792> keyOf(String id) {
        return class_5321.method_29179(class_7924.field_41197, WorldEnchantingMenu.modLoc(id));
    }

    public static void initialize() {}
}
