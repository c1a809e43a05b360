/*
 * Wraps the screen-opening call inside class_2331's onUse and never calls the original operation,
 * so using the block opens no handled screen. On the server it instead looks for an
 * EnchantingMenuEntity over the block and the space above. If none is there, it summons one.
 */
package com.welnerix.bricks_enchanting_menu.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.welnerix.bricks_enchanting_menu.entity.menu.EnchantingMenuEntity;

import java.util.OptionalInt;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2331;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3908;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_2331.class)
public class EnchantingTableBlockMixin {
    // Instead of opening the vanilla screen, make sure the in-world menu exists
    @WrapOperation(method = "onUse", at = @At(
            value = "INVOKE", target = "Lnet/minecraft/entity/player/PlayerEntity;openHandledScreen(Lnet/minecraft/screen/NamedScreenHandlerFactory;)Ljava/util/OptionalInt;"
    ))
    public OptionalInt cancelOpenScreen(class_1657 instance, class_3908 factory, Operation<OptionalInt> original,
                                        class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // On the client nothing is checked or spawned; an empty OptionalInt reports that no screen
        // was opened.
        if(world.method_8608()) return OptionalInt.empty();

        // This uses the same two-block box as the removal hook, so a menu counted here is one that
        // removing the table's block entity would also discard.
        boolean noMenuEntity = world.method_8390(EnchantingMenuEntity.class, class_238.method_54784(pos, pos.method_10084()), entityOfClass -> true).isEmpty();

        // Summoning only when none exists keeps repeated uses from stacking menus; the cast to
        // class_3218 relies on client worlds having returned above.
        if(noMenuEntity) {
            EnchantingMenuEntity.summonMenu(pos, (class_3218) world);
        }

        return OptionalInt.empty();
    }
}
