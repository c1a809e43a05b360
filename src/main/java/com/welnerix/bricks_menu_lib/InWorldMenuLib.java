package com.welnerix.bricks_menu_lib;

import net.minecraft.class_2960;

/**
 * The in-world menu library; its entity types live under its own namespace.
 */
public class InWorldMenuLib {
    /**
     * Namespace shared by every identifier built through modLoc, so the library's entity types
     * share one prefix.
     */
    public static final String MOD_ID = "bricks_menu_lib";

    public static class_2960 modLoc(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
