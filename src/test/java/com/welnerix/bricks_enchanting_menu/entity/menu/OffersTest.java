/*
 * Tests the three offers the menu shows for the item on it: their lapis and level costs, their
 * labels, how bookshelves raise their power, and that an item which cannot be enchanted gets no
 * offer entities. It also checks that the lapis slot takes only lapis, and only from the player
 * using the menu.
 */
package com.welnerix.bricks_enchanting_menu.entity.menu;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class OffersTest extends MenuTestBase {
    @Test
    void aBookOnTheMenuShowsThreeOffersFromTheBookshelves() {
        bookshelves(world, 15);
        EnchantingMenuEntity menu = placeTable();
        player.method_6122(HAND, new class_1799(class_1802.field_8529));
        assertEquals(class_1269.field_5812, menu.method_5688(player, HAND));
        assertTrue(menu.getStack().method_31574(class_1802.field_8529));
        assertTrue(player.method_5998(HAND).method_7960());
        assertEquals(1, all(world, LapisSlot.class).size());
        assertEquals(3, all(world, EnchantingOption.class).size());
        for (int i = 0; i < 3; i++) {
            EnchantingOption option = menu.ench[i];
            // Offer i costs i+1 lapis and as many levels as its power, and its labels read power,
            // lapis cost and enchantment key, in that order.
            assertEquals(i + 1, option.lapisCost);
            assertEquals(menu.enchantmentPower[i], option.xpCost);
            assertEquals(String.valueOf(menu.enchantmentPower[i]), texts(option).get(0));
            assertEquals(String.valueOf(i + 1), texts(option).get(1));
            assertTrue(texts(option).get(2).startsWith("enchantment.minecraft."), texts(option).get(2));
        }
        // With 15 bookshelves the top offer reaches power 30.
        assertEquals(30, menu.enchantmentPower[2]);
        int[] powers = menu.enchantmentPower.clone();
        int[] ids = menu.enchantmentId.clone();

        // Taking the book back and putting it in again must give the same powers and ids, since no
        // enchanting happened to change the player's seed.
        menu.method_5698(player);
        // The book is the only thing returned, so it sits at index 0 of the inventory.
        player.method_6122(HAND, player.inventory.remove(0));
        menu.method_5688(player, HAND);
        assertArrayEquals(powers, menu.enchantmentPower);
        assertArrayEquals(ids, menu.enchantmentId);
    }

    @Test
    void withoutBookshelvesThePowersAreLower() {
        EnchantingMenuEntity menu = placeTable();
        player.method_6122(HAND, new class_1799(class_1802.field_8529));
        menu.method_5688(player, HAND);
        // Without bookshelves, the top power stays at or below 8.
        assertTrue(menu.enchantmentPower[2] <= 8, "power " + menu.enchantmentPower[2]);
    }

    @Test
    void anItemThatCannotBeEnchantedGetsNoOffers() {
        bookshelves(world, 15);
        EnchantingMenuEntity menu = placeTable();
        // class_1802.field_20391 is accepted onto the menu, but no offers are spawned for it.
        player.method_6122(HAND, new class_1799(class_1802.field_20391));
        menu.method_5688(player, HAND);
        world.method_18765(() -> true);
        assertTrue(menu.getStack().method_31574(class_1802.field_20391));
        assertTrue(all(world, EnchantingOption.class).isEmpty());

        menu.method_5698(player);
        player.method_6122(HAND, new class_1799(class_1802.field_8802));
        menu.method_5688(player, HAND);
        world.method_18765(() -> true);
        // For class_1802.field_8802 the powers are computed, yet after the tick no option entity
        // exists.
        assertTrue(menu.enchantmentPower[0] > 0);
        assertTrue(all(world, EnchantingOption.class).isEmpty());
    }

    @Test
    void theLapisSlotTakesOnlyLapisAndOnlyFromTheMenusUser() {
        EnchantingMenuEntity menu = menuWith(class_1802.field_8529, 3);
        assertEquals(3, menu.lapisEntity.getStack().method_7947());

        class_3222 other = player(world, "Alex", 2.5, 65, 0.5);
        other.method_6122(HAND, new class_1799(class_1802.field_8759, 2));
        // The lapis slot is emptied first, so any refusal of the second player below comes from
        // the user check and not from a full slot.
        menu.lapisEntity.method_5698(player);
        assertEquals(class_1269.field_5811, menu.lapisEntity.method_5688(other, HAND));
        // Punching the menu also does nothing for the second player, who keeps both lapis.
        assertFalse(menu.method_5698(other));
        assertEquals(2, other.method_5998(HAND).method_7947());

        player.method_6122(HAND, new class_1799(class_1802.field_8529));
        // The slot is empty now, so refusing a book shows the lapis-only rule, and the book stays
        // in hand.
        assertEquals(class_1269.field_5811, menu.lapisEntity.method_5688(player, HAND));
        assertTrue(player.method_5998(HAND).method_31574(class_1802.field_8529));
        assertTrue(menu.lapisEntity.getStack().method_7960());
    }
}
