/*
 * Builds the shared fixture for the menu tests: each test gets a new server world with a level-30
 * player. Helpers place bookshelves, place the table and find its menu, and load an item and lapis
 * onto it. The loader starts once for the class, before any world is made.
 */
package com.welnerix.bricks_enchanting_menu.entity.menu;

import eu.pb4.polymer.virtualentity.api.elements.TextDisplayElement;

import java.util.List;

import net.fabricmc.loader.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2331;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * A server world with an enchanting table at TABLE and a player standing three blocks east of it.
 */
abstract class MenuTestBase {
    static final class_2338 TABLE = new class_2338(0, 64, 0);
    static final class_1268 HAND = class_1268.field_5808;
    class_3218 world;
    class_3222 player;

    @BeforeAll
    static void startMod() throws Exception {
        FabricLoader.start();
    }

    @BeforeEach
    void createWorld() {
        world = new class_3218();
        player = player(world, "Steve", 3.5, 65, 0.5);
        // Level 30 covers the top offer with 15 bookshelves, whose power is 30.
        player.field_7520 = 30;
    }

    static class_3222 player(class_3218 world, String name, double x, double y, double z) {
        class_3222 player = new class_3222(world, name);
        player.method_33574(new class_243(x, y, z));
        world.method_8649(player);
        return player;
    }

    static void bookshelves(class_3218 world, int count) {
        // Places a bookshelf at each of the first count offsets in class_2331.field_36535,
        // relative to TABLE; a count above that list's size throws.
        for (class_2338 offset : class_2331.field_36535.subList(0, count)) {
            world.method_8501(TABLE.method_10069(offset.method_10263(), offset.method_10264(), offset.method_10260()), class_2246.field_10504.method_9564());
        }
    }

    EnchantingMenuEntity placeTable() {
        class_2680 state = class_2246.field_10485.method_9564();
        world.method_8501(TABLE, state);
        // Calls the block's method_9567 as if the player had placed it, which is what summons the
        // menu; get(0) throws if no menu appears.
        state.method_26204().method_9567(world, TABLE, state, player, new class_1799(class_1802.field_8529));
        return all(world, EnchantingMenuEntity.class).get(0);
    }

    /** 15 bookshelves, the item on the menu and the lapis in its lapis slot, then one tick. */
    EnchantingMenuEntity menuWith(class_1792 item, int lapis) {
        bookshelves(world, 15);
        EnchantingMenuEntity menu = placeTable();
        player.method_6122(HAND, new class_1799(item));
        // The item is clicked onto the menu first, which brings the lapis slot, and only then does
        // the lapis go into lapisEntity.
        menu.method_5688(player, HAND);
        player.method_6122(HAND, new class_1799(class_1802.field_8759, lapis));
        menu.lapisEntity.method_5688(player, HAND);
        world.method_18765(() -> true);
        return menu;
    }

    static <T extends class_1297> List<T> all(class_3218 world, Class<T> type) {
        // Searches a box reaching 20 blocks from TABLE on each side, from y 44 to 84, and keeps
        // only entities of the given class.
        return world.method_8390(type, new class_238(-20, 44, -20, 20, 84, 20), e -> true);
    }

    static List<String> texts(EnchantingOption option) {
        // Returns the text of each text element, in the order the option's holder keeps them.
        return option.holder.getElements().stream().filter(e -> e instanceof TextDisplayElement)
                .map(e -> ((TextDisplayElement) e).getText().getString()).toList();
    }
}
