/*
 * Injects at the end of every block's onPlaced, so placing a class_2331 block in a server world
 * spawns its in-world menu through EnchantingMenuEntity.summonMenu.
 */
package com.welnerix.bricks_enchanting_menu.mixin;

import com.welnerix.bricks_enchanting_menu.entity.menu.EnchantingMenuEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2331;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2248.class)
public class BlockMixin {
    @Inject(method = "onPlaced", at = @At(value = "RETURN"))
    public void onPlaced(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack, CallbackInfo ci) {
        // This runs for every block placed, so the world type and block checks keep client worlds
        // and other blocks out; placements that skip onPlaced get no menu from here.
        if (world instanceof class_3218 serverWorld && state.method_26204() instanceof class_2331) {
            EnchantingMenuEntity.summonMenu(pos, serverWorld);
        }
    }
}
