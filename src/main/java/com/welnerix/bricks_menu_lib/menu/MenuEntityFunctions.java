package com.welnerix.bricks_menu_lib.menu;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_8113;

import org.joml.Vector3f;

/**
 * Helpers shared by the menu entities: summoning them as the summon command does, and turning them
 * toward a player.
 */
public class MenuEntityFunctions {
    public static <T extends class_1297> T summon(class_3218 world, T entity, class_243 pos) throws CommandSyntaxException {
        entity.method_33574(pos);
        // A false result means the world refused the entity. That surfaces as a command error, as
        // it would for the summon command.
        if (!world.method_8649(entity)) {
            throw new CommandSyntaxException("Unable to summon entity: its UUID is taken");
        }
        return entity;
    }

    public static class_1297 summon(class_3218 world, class_1299<?> type, class_243 pos) throws CommandSyntaxException {
        return summon(world, type.method_5883(world, class_3730.field_16462), pos);
    }

    /**
     * The angles in radians (x about X, y about Y) that turn the entity's +Z side toward the
     * player; the billboard mode picks which of them are kept.
     */
    public static Vector3f getBillboardRotation(class_8113.class_8114 mode, class_1657 player, class_1297 entity) {
        double dx = player.method_23317() - entity.method_23317();
        double dy = player.method_23318() - entity.method_23318();
        double dz = player.method_23321() - entity.method_23321();
        // atan2(dx, dz) measures yaw from +Z toward +X. A player three blocks east (dx 3, dz 0)
        // gives pi/2.
        float yaw = (float) Math.atan2(dx, dz);
        // Negated so that a player above gives a negative angle about X. Using the horizontal
        // distance as the second argument keeps pitch within -pi/2..pi/2.
        float pitch = (float) -Math.atan2(dy, Math.sqrt(dx * dx + dz * dz));
        // The switch has no default, so a new mode will not compile until it gets a case.
        return switch (mode) {
            case field_42406 -> new Vector3f();
            case field_42407 -> new Vector3f(0, yaw, 0);
            case field_42408 -> new Vector3f(pitch, 0, 0);
            case field_42409 -> new Vector3f(pitch, yaw, 0);
        };
    }
}
