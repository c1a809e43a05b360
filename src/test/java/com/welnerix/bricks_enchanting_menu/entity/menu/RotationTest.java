/*
 * Tests that the menu's y rotation eases toward the player using it, by 40 percent of the
 * remaining angle per tick. The lapis slot and options ride along at fixed offsets turned by that
 * angle.
 */
package com.welnerix.bricks_enchanting_menu.entity.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_1297;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.joml.Quaternionf;
import org.joml.Vector3d;
import org.junit.jupiter.api.Test;

class RotationTest extends MenuTestBase {
    float tickAndExpect(EnchantingMenuEntity menu, double target) {
        float before = menu.current_y_rotation;
        world.method_18765(() -> true);
        // From 0 toward π/2, one tick lands at about 0.628.
        assertEquals(before + 0.4 * (target - before), menu.current_y_rotation, 1e-4);
        return menu.current_y_rotation;
    }

    static void assertAtOffset(EnchantingMenuEntity menu, class_1297 entity, Vector3d offset) {
        // Rotates the offset by the menu's yaw about Y before adding it to the menu position;
        // offset is changed in place.
        new Quaternionf().rotationYXZ(menu.current_y_rotation, 0, 0).transform(offset);
        assertEquals(menu.method_23317() + offset.x, entity.method_23317(), 1e-4);
        assertEquals(menu.method_23318() + offset.y, entity.method_23318(), 1e-4);
        assertEquals(menu.method_23321() + offset.z, entity.method_23321(), 1e-4);
    }

    @Test
    void theMenuEasesTowardItsPlayerCarryingTheLapisSlotAndOptions() {
        EnchantingMenuEntity menu = menuWith(class_1802.field_8529, 3);
        // The player three blocks east sets the target to π/2.
        for (int i = 0; i < 3; i++) tickAndExpect(menu, Math.PI / 2);
        assertAtOffset(menu, menu.lapisEntity, new Vector3d(0.6, 0, 0));
        assertAtOffset(menu, menu.ench[1], new Vector3d(0.625, -0.375, 0.935));

        // With the player at x 30, the target becomes 0.
        player.method_33574(new class_243(30, 65, 0.5));
        tickAndExpect(menu, 0);

        menu.method_5698(player);
        world.method_18765(() -> true);
        player.method_33574(new class_243(-11.5, 65, 0.5));
        // The menu follows its user at x -11.5, toward -π/2, and not the nearer second player.
        class_3222 nearer = player(world, "Alex", 0.5, 65, -1.5);
        player.method_6122(HAND, player.inventory.remove(0));
        menu.method_5688(player, HAND);
        tickAndExpect(menu, -Math.PI / 2);
    }
}
