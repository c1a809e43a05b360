/*
 * Tests how the menu follows its enchanting table: placing a table on a server summons one menu,
 * using it opens no screen, and breaking it removes the menu and its parts and drops the items.
 * Plain blocks, other blocks with block entities, and client worlds leave menus alone. Summoning
 * an entity already in the world throws.
 */
package com.welnerix.bricks_enchanting_menu.entity.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.welnerix.bricks_enchanting_menu.init.Entities;
import com.welnerix.bricks_menu_lib.menu.MenuEntityFunctions;

import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

import org.junit.jupiter.api.Test;

class TableTest extends MenuTestBase {
    @Test
    void placingATableSummonsOneMenuAboveIt() {
        EnchantingMenuEntity menu = placeTable();
        assertEquals(1, all(world, EnchantingMenuEntity.class).size());
        // The menu sits at the centre of the table block, 1.1 above its base: (0.5, 65.1, 0.5) for
        // TABLE at (0, 64, 0).
        assertEquals(0.5, menu.method_23317());
        assertEquals(65.1, menu.method_23318(), 1e-9);
        assertEquals(0.5, menu.method_23321());
    }

    @Test
    void placingAPlainBlockOrPlacingInAClientWorldSummonsNothing() {
        class_2680 stone = class_2246.field_10340.method_9564();
        // Placing class_2246.field_10340 must summon nothing, and neither must placing or using a
        // table in a client world.
        stone.method_26204().method_9567(world, TABLE, stone, player, new class_1799(class_1802.field_20391));
        class_1937 client = new class_1937(true);
        class_2680 table = class_2246.field_10485.method_9564();
        client.method_8501(TABLE, table);
        table.method_26204().method_9567(client, TABLE, table, player, new class_1799(class_1802.field_8529));
        table.method_55781(client, player, new class_3965(TABLE));
        assertTrue(all(world, EnchantingMenuEntity.class).isEmpty());
        assertTrue(client.method_8390(EnchantingMenuEntity.class, new net.minecraft.class_238(-5, 60, -5, 5, 70, 5), e -> true).isEmpty());
    }

    @Test
    void usingATableOpensNoScreenAndKeepsOneMenu() {
        class_2680 table = class_2246.field_10485.method_9564();
        world.method_8501(TABLE, table);
        // Used twice with no menu placed beforehand, the table still ends with a single menu.
        table.method_55781(world, player, new class_3965(TABLE));
        table.method_55781(world, player, new class_3965(TABLE));
        assertEquals(0, player.screensOpened);
        assertEquals(1, all(world, EnchantingMenuEntity.class).size());
    }

    @Test
    void breakingTheTableRemovesTheMenuAndDropsItsItems() {
        menuWith(class_1802.field_8529, 3);
        // Setting TABLE to class_2246.field_10124 counts here as breaking the table.
        world.method_8501(TABLE, class_2246.field_10124.method_9564());
        assertTrue(all(world, EnchantingMenuEntity.class).isEmpty());
        assertTrue(all(world, LapisSlot.class).isEmpty());
        assertTrue(all(world, EnchantingOption.class).isEmpty());
        List<String> drops = all(world, class_1542.class).stream().map(e -> e.method_6983().toString()).toList();
        // The book drops before the lapis, and both drop at the table's block position.
        assertEquals(List.of("1 minecraft:book", "3 minecraft:lapis_lazuli"), drops);
        assertEquals(new class_2338(0, 64, 0), all(world, class_1542.class).get(0).method_24515());
    }

    /**
     * A block with a block entity that is not a table, used to show that removal only reacts to
     * the table.
     */
    static class Chest extends class_2248 implements class_2343 {
        public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2586(pos); }
    }

    @Test
    void breakingAnotherBlockWithABlockEntityOrInAClientWorldLeavesTheMenu() {
        world.method_8501(TABLE, new Chest().method_9564());
        // summonMenu is called directly to put a menu over this block.
        EnchantingMenuEntity.summonMenu(TABLE, world);
        world.method_8501(TABLE, class_2246.field_10124.method_9564());
        assertEquals(1, all(world, EnchantingMenuEntity.class).size());

        class_1937 client = new class_1937(true);
        client.method_8501(TABLE, class_2246.field_10485.method_9564());
        // The client menu is built and added by hand, since the table summons nothing in a client
        // world.
        EnchantingMenuEntity menu = new EnchantingMenuEntity(Entities.ENCHANTING_MENU_ENTITY, client);
        menu.method_33574(new class_243(0.5, 65.1, 0.5));
        client.method_8649(menu);
        client.method_8501(TABLE, class_2246.field_10124.method_9564());
        assertFalse(menu.method_31481());
    }

    @Test
    void summoningAnEntityWhoseUuidIsTakenFails() throws Exception {
        EnchantingMenuEntity menu = placeTable();
        // summon throws when method_8649 refuses the entity; here the menu is already in the
        // world.
        assertThrows(CommandSyntaxException.class, () -> MenuEntityFunctions.summon(world, menu, new class_243(0, 70, 0)));
    }
}
