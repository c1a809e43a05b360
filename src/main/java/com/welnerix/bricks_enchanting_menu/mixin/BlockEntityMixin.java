/*
 * Hooks the end of block-entity removal, only for class_2605 block entities in a class_3218 world.
 * It discards every EnchantingMenuEntity found in the box spanning the block's position and the
 * block above it, using removal reason field_26998.
 */
package com.welnerix.bricks_enchanting_menu.mixin;

import com.welnerix.bricks_enchanting_menu.entity.menu.EnchantingMenuEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2586;
import net.minecraft.class_2605;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2586.class)
public class BlockEntityMixin {
    /**
     * Shadowed position and world of the block entity being removed; a null world fails the
     * instanceof check below, so no lookup runs.
     */
    @Final
    @Shadow
    protected class_2338 field_11867;
    @Shadow
    protected class_1937 field_11863;

    // Removes the in-world menu when an enchanting table's block entity goes away
    @Inject(method = "markRemoved", at = @At(value = "RETURN"))
    public void removeEnchantMenuEntity(CallbackInfo ci) {
        if (((class_2586)(Object) this) instanceof class_2605 && field_11863 instanceof class_3218) {
            // The box encloses both pos and pos above it, so a menu standing on top of the table
            // is found too; the predicate accepts every entity of the class.
            field_11863.method_8390(EnchantingMenuEntity.class, class_238.method_54784(field_11867, field_11867.method_10084()), entityOfClass -> true).forEach(entity -> {
                entity.method_5650(class_1297.class_5529.field_26998);
            });
        }
    }
}
