/*
 * Tests that a saved menu reloads with its seed, powers, stack and lapis, finds its lapis slot and
 * options again by UUID, and enchants the same as before. It also checks that parts loaded without
 * their menu, and a menu missing an option, get cleaned up.
 */
package com.welnerix.bricks_enchanting_menu.entity.menu;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_11372;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

class SaveTest extends MenuTestBase {
    @Test
    void aReloadedMenuKeepsItsSessionAndRelinksItsEntities() {
        EnchantingMenuEntity menu = menuWith(class_1802.field_8529, 3);
        List<class_11372> saved = world.saveEntities();

        class_3218 reloaded = new class_3218();
        bookshelves(reloaded, 15);
        reloaded.method_8501(TABLE, class_2246.field_10485.method_9564());
        reloaded.method_8649(player);
        reloaded.loadEntities(saved);
        reloaded.method_18765(() -> true);
        EnchantingMenuEntity loaded = all(reloaded, EnchantingMenuEntity.class).get(0);
        assertEquals(menu.seed, loaded.seed);
        assertArrayEquals(menu.enchantmentPower, loaded.enchantmentPower);
        // The one tick after loading moves the saved angle 40 percent of the way toward π/2.
        assertEquals(menu.current_y_rotation * 0.6f + (float) Math.PI / 2 * 0.4f, loaded.current_y_rotation, 1e-4);
        assertEquals(menu.getStack().toString(), loaded.getStack().toString());
        assertEquals(menu.lapisEntity.method_5667(), loaded.lapisEntity.method_5667());
        assertEquals(3, loaded.lapisEntity.getStack().method_7947());
        assertEquals(1, all(reloaded, LapisSlot.class).size());
        assertEquals(3, all(reloaded, EnchantingOption.class).size());
        // Each option reloads under the same UUID and is linked back into ench.
        for (int i = 0; i < 3; i++) assertEquals(menu.ench[i].method_5667(), loaded.ench[i].method_5667());

        menu.ench[0].method_5688(player, HAND);
        // The same offer on the original and the reloaded menu gives the same stack, as both share
        // the seed; the lapis drops from 3 to 2.
        loaded.ench[0].method_5688(player, HAND);
        assertEquals(menu.getStack().toString(), loaded.getStack().toString());
        assertEquals(2, loaded.lapisEntity.getStack().method_7947());

        class_3218 orphans = new class_3218();
        // Loading the saved list without its first entry and ticking once leaves no lapis slot and
        // no options.
        orphans.loadEntities(saved.subList(1, saved.size()));
        orphans.method_18765(() -> true);
        assertTrue(all(orphans, LapisSlot.class).isEmpty());
        assertTrue(all(orphans, EnchantingOption.class).isEmpty());

        class_3218 lost = new class_3218();
        lost.loadEntities(saved);
        // One option is removed before any tick; punching the menu still returns true and leaves
        // no options.
        all(lost, EnchantingOption.class).get(0).method_31472();
        assertTrue(all(lost, EnchantingMenuEntity.class).get(0).method_5698(player));
        assertTrue(all(lost, EnchantingOption.class).isEmpty());
    }
}
