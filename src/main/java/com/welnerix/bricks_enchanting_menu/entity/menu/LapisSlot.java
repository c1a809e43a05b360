/*
 * Holds one slot of the enchanting menu that accepts only stacks in the enchanting lapis tag and
 * shows a lapis outline item as its empty background. An entity rebuilt from a type alone receives
 * fallback handlers and removes itself on tick unless a menu assigns new ones. The menu
 * constructor instead binds the slot to an inventory index and a user.
 */
package com.welnerix.bricks_enchanting_menu.entity.menu;

import com.mojang.datafixers.util.Function3;
import com.welnerix.bricks_enchanting_menu.init.Entities;
import com.welnerix.bricks_enchanting_menu.init.ItemTags;
import com.welnerix.bricks_enchanting_menu.init.ModItems;
import com.welnerix.bricks_menu_lib.menu.slot.Slot;

import java.util.UUID;
import java.util.function.BiFunction;

import net.minecraft.class_11368;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class LapisSlot extends Slot {
    /**
     * The tick check compares these by reference, so replacing either handler keeps the slot.
     */
    protected BiFunction<class_1657, Slot, Boolean> default_onAttacked = (player, selectionEntity) -> false;
    protected Function3<class_1657, class_1268, Slot, class_1269> default_interacted = (player, hand, selectionEntity) -> class_1269.field_5811;

    public LapisSlot(class_1299<?> type, class_1937 world) {
        super(type, world);
        emptySlotBackground.setItem(new class_1799(ModItems.EMPTY_LAPIS_SLOT_TEXTURE));
        holder.addElement(emptySlotBackground);
        // A loaded slot starts with the fallback handlers, so it removes itself unless a menu
        // re-links it.
        interacted = default_interacted;
        onAttacked = default_onAttacked;
    }

    /**
     * Leaves the handlers as the parent constructor sets them and records the user id.
     */
    public LapisSlot(class_1937 world, class_1263 inventory, int slotIndex, UUID user) {
        super(Entities.LAPIS_SLOT_ENTITY, world, slotIndex, inventory);

        emptySlotBackground.setItem(new class_1799(ModItems.EMPTY_LAPIS_SLOT_TEXTURE));
        holder.addElement(emptySlotBackground);
        this.user = user;
    }

    /**
     * Only the tag decides; the stack's count is not checked.
     */
    public boolean canInsert(class_1799 stack) {
        return stack.method_31573(ItemTags.ENCHANTING_LAPIS);
    }

    @Override
    protected void method_5749(class_11368 view) {
        // A fresh one-slot inventory is assigned before the parent reads the view, so one is in
        // place even for a slot built from a type alone.
        inventory = new class_1277(1);
        super.method_5749(view);
    }

    /**
     * Returns a new stack on each call, so a caller's changes never reach the background element.
     */
    public class_1799 getBackgroundSprite() {
        return new class_1799(ModItems.EMPTY_LAPIS_SLOT_TEXTURE);
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Slots left with no actions assigned (e.g. after reloading) are removed
        if (interacted == default_interacted && onAttacked == default_onAttacked) {
            this.method_5650(class_1297.class_5529.field_26999);
        }
    }
}
