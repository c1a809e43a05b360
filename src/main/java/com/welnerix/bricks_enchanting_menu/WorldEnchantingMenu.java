/*
 * Mod entry point: adds the mod's assets to the Polymer resource pack, marks that pack as
 * required, then initializes the mod's items and entities.
 */
package com.welnerix.bricks_enchanting_menu;

import com.welnerix.bricks_enchanting_menu.init.Entities;
import com.welnerix.bricks_enchanting_menu.init.ModItems;

import eu.pb4.polymer.resourcepack.api.PolymerResourcePackUtils;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

public class WorldEnchantingMenu implements ModInitializer {
    public static final String MOD_ID = "bricks_enchanting_menu";

    @Override
    public void onInitialize() {
        PolymerResourcePackUtils.addModAssets(MOD_ID);
        PolymerResourcePackUtils.markAsRequired();
        ModItems.initialize();
        Entities.initialize();
    }

    /**
     * Builds an identifier in the mod's namespace, so modLoc("x") names bricks_enchanting_menu:x.
     */
    public static class_2960 modLoc(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
