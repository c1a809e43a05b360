/*
 * Makes an entity that shows and edits the stack at one index of an inventory, through an item
 * display plus a background element that is present only while the stack is empty. Every write
 * goes through setStack, which stores into the inventory and then refreshes both elements with
 * updateDisplay. A click moves the whole held stack in when the slot is empty and canInsert
 * agrees, and a punch hands the stack to the player and empties the slot. Each records who acted
 * and when before calling its optional callback.
 */
package com.welnerix.bricks_menu_lib.menu.slot;

import com.mojang.datafixers.util.Function3;

import eu.pb4.polymer.virtualentity.api.ElementHolder;
import eu.pb4.polymer.virtualentity.api.elements.ItemDisplayElement;

import java.util.UUID;
import java.util.function.BiFunction;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2371;

import org.joml.Quaternionf;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An entity showing one stack of an inventory. A player clicks it holding an item to put the item
 * in, and punches it to take the item back; with a user set, only that player is answered.
 */
public class Slot extends class_1297 {
    public static final Logger LOGGER = LoggerFactory.getLogger("bricks_menu_lib");
    /**
     * Must be set, with index, before getStack, setStack or the click and punch hooks run, as each
     * of them reads the inventory.
     */
    public class_1263 inventory;
    public int index;
    protected UUID user;
    public final ElementHolder holder = new ElementHolder();
    protected final ItemDisplayElement itemDisplay = new ItemDisplayElement();
    /**
     * Gets no item in this class; updateDisplay shows it only while the slot is empty.
     */
    protected final ItemDisplayElement emptySlotBackground = new ItemDisplayElement();
    protected Function3<class_1657, class_1268, Slot, class_1269> interacted;
    protected BiFunction<class_1657, Slot, Boolean> onAttacked;
    protected Interaction interaction;
    protected Interaction attack;

    /**
     * Who acted last, and the world time of it, read from method_73183().method_8510().
     */
    public record Interaction(UUID player, long timestamp) {}

    /**
     * Used when the entity is loaded by type; the inventory is given afterwards.
     */
    public Slot(class_1299<?> type, class_1937 world) {
        super(type, world);
        holder.addElement(itemDisplay);
    }

    public Slot(class_1299<?> type, class_1937 world, int index, class_1263 inventory) {
        this(type, world);
        this.index = index;
        this.inventory = inventory;
        updateDisplay();
    }

    public class_1799 getStack() {
        return inventory.method_5438(index);
    }

    public void setStack(class_1799 stack) {
        inventory.method_5447(index, stack);
        updateDisplay();
    }

    /**
     * Adds the background when the stack is empty and removes it otherwise, so it never stays over
     * a filled slot.
     */
    protected void updateDisplay() {
        class_1799 stack = getStack();
        itemDisplay.setItem(stack);
        if (stack.method_7960()) {
            holder.addElement(emptySlotBackground);
        } else {
            holder.removeElement(emptySlotBackground);
        }
    }

    /**
     * Accepts every stack here; a subclass can override it to limit what a click puts in.
     */
    public boolean canInsert(class_1799 stack) {
        return true;
    }

    public void setInteracted(Function3<class_1657, class_1268, Slot, class_1269> interacted) {
        this.interacted = interacted;
    }

    public void setOnAttacked(BiFunction<class_1657, Slot, Boolean> onAttacked) {
        this.onAttacked = onAttacked;
    }

    protected boolean answers(class_1657 player) {
        return user == null || user.equals(player.method_5667());
    }

    /**
     * Moves the held stack into the empty slot when the slot accepts it.
     */
    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);
        // Refuses a player that answers rejects, an empty hand, an occupied slot, or a stack
        // canInsert turns down, returning class_1269.field_5811 with nothing changed.
        if (!answers(player) || held.method_7960() || !getStack().method_7960() || !canInsert(held)) {
            return class_1269.field_5811;
        }
        // The whole held stack moves in, count and all, and the hand is emptied only after the
        // slot holds it.
        setStack(held);
        player.method_6122(hand, class_1799.field_8037);
        // Recorded before the callback, so the callback can read who clicked; the callback's
        // return value is ignored.
        interaction = new Interaction(player.method_5667(), method_73183().method_8510());
        if (interacted != null) {
            interacted.apply(player, hand, this);
        }
        return class_1269.field_5812;
    }

    /**
     * Gives the stack back to the punching player; answers whether anything was taken.
     */
    @Override
    public boolean method_5698(class_1297 attacker) {
        if (!(attacker instanceof class_1657 player) || !answers(player) || getStack().method_7960()) {
            return false;
        }
        // The stack is handed over before the slot is cleared; clearing first would give the
        // player the empty stack that getStack then returns.
        player.method_7270(getStack());
        setStack(class_1799.field_8037);
        attack = new Interaction(player.method_5667(), method_73183().method_8510());
        // The callback runs after the slot is emptied and its result is ignored; the punch returns
        // true whenever a stack was taken.
        if (onAttacked != null) {
            onAttacked.apply(player, this);
        }
        return true;
    }

    public void setLeftRotation(Quaternionf leftRotation, boolean adjustPos) {
        // Both elements get the same rotation so the background stays lined up with the item.
        itemDisplay.setLeftRotation(leftRotation);
        emptySlotBackground.setLeftRotation(leftRotation);
    }

    public void setRightRotation(Quaternionf rightRotation, boolean adjustPos) {
        itemDisplay.setRightRotation(rightRotation);
        emptySlotBackground.setRightRotation(rightRotation);
    }

    /**
     * Only the stack is saved; the index and inventory are the owner's to give back.
     */
    @Override
    protected void method_5749(class_11368 view) {
        // Reads a one-element list and applies it through setStack, which also refreshes the
        // display.
        class_2371<class_1799> stacks = class_2371.method_10213(1, class_1799.field_8037);
        class_1262.method_5429(view, stacks);
        setStack(stacks.get(0));
    }

    @Override
    protected void method_5652(class_11372 view) {
        // Writes a one-element list holding the current stack, the same shape that method_5749
        // reads.
        class_1262.method_5426(view, class_2371.method_10213(1, getStack()));
    }
}
