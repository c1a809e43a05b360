/*
 * Tests choosing an enchanting offer from the in-world menu, by click or by punch, and the payment
 * it takes. Each test builds its menu with menuWith, so the player starts at level 30 with 15
 * bookshelves, and offer i costs i+1 lapis. The tests also check that too little lapis or too few
 * levels block a choice unless the player is in creative, and that punching the menu ends the
 * session so another player can use it.
 */
package com.welnerix.bricks_enchanting_menu.entity.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1269;
import net.minecraft.class_174;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3468;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

class EnchantTest extends MenuTestBase {
    @Test
    void choosingTheFirstOptionEnchantsTheToolAndPaysItsCosts() {
        EnchantingMenuEntity menu = menuWith(class_1802.field_8377, 3);
        int seed = player.method_7278();
        // The registry entry for the enchantment that offer 0 showed, which the enchanted tool
        // must then contain.
        Object hint = world.method_30349().method_30530(class_7924.field_41265).method_40265(menu.enchantmentId[0]).orElseThrow();
        assertEquals(class_1269.field_21466, menu.ench[0].method_5688(player, HAND));
        class_1799 tool = menu.getStack();
        assertTrue(tool.method_31574(class_1802.field_8377));
        assertTrue(tool.enchantments.containsKey(hint));
        // Offer 0 costs one lapis and one level: 3 lapis become 2, and 30 levels become 29.
        assertEquals(2, menu.lapisEntity.getStack().method_7947());
        assertEquals(29, player.field_7520);
        assertEquals(1, player.stats.get(class_3468.field_15420));
        assertTrue(class_174.field_1181.triggered.contains(player));
        assertEquals(1, world.sounds.stream().filter(s -> s == class_3417.field_15119).count());
        // Enchanting must change the player's seed so the next offers differ; the offer entities
        // are also cleared.
        assertNotEquals(seed, player.method_7278());
        assertTrue(all(world, EnchantingOption.class).isEmpty());
    }

    @Test
    void punchingAnOptionTurnsABookIntoAnEnchantedBook() {
        EnchantingMenuEntity menu = menuWith(class_1802.field_8529, 3);
        // Offer 1 costs two of each: 3 lapis become 1, and 30 levels become 28.
        assertTrue(menu.ench[1].method_5698(player));
        assertTrue(menu.getStack().method_31574(class_1802.field_8598));
        assertFalse(menu.getStack().enchantments.isEmpty());
        assertEquals(1, menu.lapisEntity.getStack().method_7947());
        assertEquals(28, player.field_7520);
    }

    @Test
    void tooLittleLapisOrTooFewLevelsDoNothingButCreativeSkipsTheChecks() {
        EnchantingMenuEntity menu = menuWith(class_1802.field_8529, 1);
        // With one lapis, offer 2, which needs three, is refused; at level 1, offer 0 is refused
        // too, and button id 3 lies outside the three offers.
        menu.ench[2].method_5688(player, HAND);
        player.field_7520 = 1;
        menu.ench[0].method_5688(player, HAND);
        menu.onButtonClick(player, 3);
        assertTrue(menu.getStack().method_31574(class_1802.field_8529));
        assertEquals(1, menu.lapisEntity.getStack().method_7947());
        assertEquals(1, player.field_7520);

        // In creative the same offer 0 goes through, and the single lapis is not taken.
        player.method_31549().field_7477 = true;
        menu.ench[0].method_5688(player, HAND);
        assertTrue(menu.getStack().method_31574(class_1802.field_8598));
        assertEquals(1, menu.lapisEntity.getStack().method_7947());
    }

    @Test
    void punchingTheMenuGivesTheItemBackAndAnEmptySessionFreesIt() {
        EnchantingMenuEntity menu = menuWith(class_1802.field_8529, 3);
        LapisSlot lapisSlot = menu.lapisEntity;
        // Both punches return true: first the three lapis, then the book, come back in that order.
        assertTrue(lapisSlot.method_5698(player));
        assertTrue(menu.method_5698(player));
        assertEquals("[3 minecraft:lapis_lazuli, 1 minecraft:book]", player.inventory.toString());
        assertTrue(all(world, EnchantingOption.class).isEmpty());
        assertTrue(lapisSlot.method_31481());

        // A second player can now place a book on the menu, showing that the session was freed.
        class_3222 other = player(world, "Alex", 2.5, 65, 0.5);
        other.method_6122(HAND, new class_1799(class_1802.field_8529));
        assertEquals(class_1269.field_5812, menu.method_5688(other, HAND));
        assertTrue(other.method_5998(HAND).method_7960());
    }
}
