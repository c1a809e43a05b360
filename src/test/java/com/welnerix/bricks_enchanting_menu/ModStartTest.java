/*
 * Checks that starting the loader twice still registers the enchanting menu content once. That
 * means exactly two items, each using its own id as its model, the three menu entity types
 * registered with Polymer under the bricks_menu_lib namespace, and mod assets in a required
 * resource pack.
 */
package com.welnerix.bricks_enchanting_menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welnerix.bricks_enchanting_menu.init.ModItems;

import eu.pb4.polymer.core.api.entity.PolymerEntityUtils;
import eu.pb4.polymer.core.api.item.SimplePolymerItem;
import eu.pb4.polymer.resourcepack.api.PolymerResourcePackUtils;

import net.fabricmc.loader.FabricLoader;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ModStartTest {
    @Test
    void loaderStartsTheModOnceAndItsContentIsRegistered() throws Exception {
        FabricLoader.start();
        // A second start must not add a second set of items, which the size check of 2 would
        // catch.
        FabricLoader.start();
        assertEquals(2, ModItems.ITEMS.size());
        for (String id : new String[] {"empty_lapis_slot", "xp_cost_icon"}) {
            class_2960 itemId = class_2960.method_60655("bricks_enchanting_menu", id);
            SimplePolymerItem item = (SimplePolymerItem) class_7923.field_41178.method_63535(itemId);
            assertEquals(itemId, item.getPolymerItemModel());
        }
        for (String id : new String[] {"enchanting_option", "enchanting_lapis_slot", "enchanting_menu"}) {
            // These types are looked up under bricks_menu_lib, not under the menu mod's own id.
            class_1299<?> type = class_7923.field_41177.method_63535(class_2960.method_60655("bricks_menu_lib", id));
            assertTrue(PolymerEntityUtils.isRegisteredEntityType(type), id);
        }
        assertTrue(PolymerResourcePackUtils.hasModAssets(WorldEnchantingMenu.MOD_ID));
        assertTrue(PolymerResourcePackUtils.isRequired());
    }
}
