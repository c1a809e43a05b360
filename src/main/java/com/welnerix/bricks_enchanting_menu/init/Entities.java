/*
 * Declares the entity types for the in-world enchanting menu: option entities, a lapis slot and
 * the menu itself. Each type is built from its entity constructor with the same builder settings.
 * It is given a registry key and registered when its static field is initialized, in declaration
 * order. initialize then hands all three registered types to Polymer's entity type registration.
 */
package com.welnerix.bricks_enchanting_menu.init;

import com.welnerix.bricks_enchanting_menu.entity.menu.EnchantingMenuEntity;
import com.welnerix.bricks_enchanting_menu.entity.menu.EnchantingOption;
import com.welnerix.bricks_enchanting_menu.entity.menu.LapisSlot;
import com.welnerix.bricks_menu_lib.InWorldMenuLib;

import eu.pb4.polymer.core.api.entity.PolymerEntityUtils;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class Entities {
    public static final class_1299<?> ENCHANTING_OPTION_ENTITY = register("enchanting_option",
            class_1299.class_1300.<EnchantingOption>method_5903(EnchantingOption::new, class_1311.field_17715)
                    .method_17687(0.5f, 0.5f)
                    .method_55687(0.25f)
                    .method_19947()
    );
    public static final class_1299<?> LAPIS_SLOT_ENTITY = register("enchanting_lapis_slot",
            class_1299.class_1300.method_5903(LapisSlot::new, class_1311.field_17715)
                    .method_17687(0.5f, 0.5f)
                    .method_55687(0.25f)
                    .method_19947()
    );
    public static final class_1299<?> ENCHANTING_MENU_ENTITY = register("enchanting_menu",
            class_1299.class_1300.method_5903(EnchantingMenuEntity::new, class_1311.field_17715)
                    .method_17687(0.5f, 0.5f)
                    .method_55687(0.25f)
                    .method_19947()
    );

    /**
     * The key is given to the builder before the type is built, so the type carries its own id.
     * The registry call returns the same instance it stores, which is what each static field
     * holds.
     */
    private static <T extends class_1297> class_1299<T> register(class_5321<class_1299<?>> key, class_1299.class_1300<T> type) {
        return class_2378.method_39197(class_7923.field_41177, key, type.method_5905(key));
    }

    /**
     * Entity ids are resolved through InWorldMenuLib.modLoc, while this mod's item ids use
     * WorldEnchantingMenu.modLoc.
     */
    private static class_5321<class_1299<?>> keyOf(String id) {
        return class_5321.method_29179(class_7924.field_41266, InWorldMenuLib.modLoc(id));
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_1299.class_1300<T> type) {
        return register(keyOf(id), type);
    }

    /**
     * Calling this static method loads the class first, so the three static fields have already
     * registered their types before they reach PolymerEntityUtils.
     */
    public static void initialize() {
        PolymerEntityUtils.registerType(
                ENCHANTING_OPTION_ENTITY,
                ENCHANTING_MENU_ENTITY,
                LAPIS_SLOT_ENTITY);
    }
}
