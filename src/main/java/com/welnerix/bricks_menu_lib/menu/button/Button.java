/*
 * Makes an entity that acts as a pressable button, shown through one item display element held in
 * holder. A click reaches interacted and a punch reaches onButtonPressed, each only for a player
 * that answers allows. Both first call press, which swaps the display to Button_Pressed and starts
 * a countdown that method_5773 runs back to Button_Normal. The right rotation is kept so that
 * adjustPosFromRotations can turn offsets the same way the display is turned.
 */
package com.welnerix.bricks_menu_lib.menu.button;

import com.mojang.datafixers.util.Function3;

import eu.pb4.polymer.virtualentity.api.ElementHolder;
import eu.pb4.polymer.virtualentity.api.elements.ItemDisplayElement;

import java.util.UUID;
import java.util.function.BiFunction;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * An entity shown as an item that runs interacted when clicked and onButtonPressed when punched,
 * showing Button_Pressed for a few ticks after either.
 */
public class Button extends class_1297 {
    /**
     * Number of method_5773 calls the pressed look lasts: press sets 5, and the fifth call after
     * it brings Button_Normal back.
     */
    protected static final int PRESSED_TICKS = 5;
    public final ElementHolder holder = new ElementHolder();
    protected final ItemDisplayElement buttonVisuals = new ItemDisplayElement();
    protected class_1799 Button_Normal = class_1799.field_8037;
    protected class_1799 Button_Pressed = class_1799.field_8037;
    protected Function3<class_1657, class_1268, Button, class_1269> interacted;
    protected BiFunction<class_1657, Button, Boolean> onButtonPressed;
    protected UUID user;
    protected Quaternionf rightRotation = new Quaternionf();
    /**
     * Zero means the normal look is showing; method_5773 only counts while this is above zero.
     */
    protected int pressedTicks = 0;

    public Button(class_1299<?> type, class_1937 world) {
        super(type, world);
        holder.addElement(buttonVisuals);
    }

    /**
     * Both looks start as the same stack, so pressing changes nothing visible until Button_Pressed
     * is set to another stack.
     */
    public Button(class_1299<?> type, class_1937 world, class_1799 buttonStack) {
        this(type, world);
        Button_Normal = buttonStack;
        Button_Pressed = buttonStack;
        buttonVisuals.setItem(buttonStack);
    }

    public void setInteracted(Function3<class_1657, class_1268, Button, class_1269> interacted) {
        this.interacted = interacted;
    }

    public void setOnButtonPressed(BiFunction<class_1657, Button, Boolean> onButtonPressed) {
        this.onButtonPressed = onButtonPressed;
    }

    public void setUser(UUID user) {
        this.user = user;
    }

    /**
     * With no user set, every player is answered; otherwise only the player whose method_5667
     * equals user.
     */
    protected boolean answers(class_1657 player) {
        return user == null || user.equals(player.method_5667());
    }

    protected void press() {
        buttonVisuals.setItem(Button_Pressed);
        pressedTicks = PRESSED_TICKS;
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // A null callback or a refused player leaves the look unchanged and returns
        // class_1269.field_5811. press runs before the callback, so the callback sees the pressed
        // state, and its result is what the click returns.
        if (interacted == null || !answers(player)) {
            return class_1269.field_5811;
        }
        press();
        return interacted.apply(player, hand, this);
    }

    @Override
    public boolean method_5698(class_1297 attacker) {
        if (!(attacker instanceof class_1657 player) || onButtonPressed == null || !answers(player)) {
            return false;
        }
        press();
        return onButtonPressed.apply(player, this);
    }

    @Override
    public void method_5773() {
        // The guard keeps the count from going below zero; a press during the countdown restarts
        // it at 5 rather than adding to it.
        if (pressedTicks > 0 && --pressedTicks == 0) {
            buttonVisuals.setItem(Button_Normal);
        }
    }

    public void setLeftRotation(Quaternionf leftRotation, boolean adjustPos) {
        buttonVisuals.setLeftRotation(leftRotation);
    }

    public void setRightRotation(Quaternionf rightRotation, boolean adjustPos) {
        // Stored as a copy, so later changes to the caller's quaternion don't alter the offsets
        // adjustPosFromRotations computes.
        this.rightRotation = new Quaternionf(rightRotation);
        buttonVisuals.setRightRotation(rightRotation);
    }

    /**
     * The offset turned by the given right rotation.
     */
    public Vector3f adjustPosFromRotation(Vector3f offset, Quaternionf rightRotation) {
        // The offset is copied first because transform changes its vector in place; a quarter turn
        // about Y sends (1,0,0) to (0,0,-1).
        return rightRotation.transform(new Vector3f(offset));
    }

    /**
     * The offset turned by the current right rotation, then by the given left rotation.
     */
    public Vector3f adjustPosFromRotations(Vector3f offset, Quaternionf leftRotation) {
        // The right rotation is applied first, then the left one.
        return leftRotation.transform(rightRotation.transform(new Vector3f(offset)));
    }

    /**
     * Nothing is written or read here, so the stacks, callbacks, user and rotation are not kept
     * when the entity is saved.
     */
    @Override
    protected void method_5749(class_11368 view) {}

    @Override
    protected void method_5652(class_11372 view) {}
}
