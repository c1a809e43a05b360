/*
 * Shows one choice of an enchanting menu as a button entity that also carries a lapis cost, an XP
 * cost and an enchantment label as extra display elements in the same holder. Each cost lives both
 * in an int field and in a text element, so the setters and the load hook update both together,
 * while the save hook writes only the three ints. The rotation overrides pass each rotation on to
 * all five elements and, if asked, place them again around the button. Each tick the option
 * removes itself while both of its handlers are still the fallbacks that the world-loading
 * constructor assigns.
 */
package com.welnerix.bricks_enchanting_menu.entity.menu;

import com.mojang.datafixers.util.Function3;
import com.welnerix.bricks_enchanting_menu.init.Entities;
import com.welnerix.bricks_enchanting_menu.init.ModItems;
import com.welnerix.bricks_menu_lib.menu.button.Button;

import eu.pb4.polymer.virtualentity.api.elements.ItemDisplayElement;
import eu.pb4.polymer.virtualentity.api.elements.TextDisplayElement;

import java.util.function.BiFunction;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_5250;
import net.minecraft.class_6880;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class EnchantingOption extends Button {
    /**
     * Keys under which the save and load hooks store the three ints; a key that is absent when
     * loading is read back as the class default.
     */
    private static final String XP_COST = "xp_cost";
    private static final String LAPIS_COST = "lapis_cost";
    private static final String BUTTON_ID = "button_id";
    /**
     * All five elements are added to the button's holder in both constructors, and every rotation
     * override turns all of them together.
     */
    private final ItemDisplayElement xpCostItem = new ItemDisplayElement();
    private final ItemDisplayElement lapisCostItem = new ItemDisplayElement();
    private final TextDisplayElement xpCostDisplay = new TextDisplayElement();
    private final TextDisplayElement lapisCostDisplay = new TextDisplayElement();
    private final TextDisplayElement enchantment = new TextDisplayElement();
    /**
     * The load hook uses the same numbers as fallbacks, so a stored option with no cost entries
     * shows 10 and 9.
     */
    protected int xpCost = 10;
    protected int lapisCost = 9;
    /**
     * -1 marks an option with no id; this class only saves and loads it and never reads it for
     * display.
     */
    protected int buttonId = -1;
    /**
     * The tick check compares the fallbacks by reference, so a menu that replaces either handler
     * keeps the option alive.
     */
    protected BiFunction<class_1657, Button, Boolean> default_onButtonPressed = (player, selectionEntity) -> false;
    protected Function3<class_1657, class_1268, Button, class_1269> default_interacted = (player, hand, selectionEntity) -> class_1269.field_5811;

    /**
     * Builds an option from an entity type alone; with no stack passed in, it builds its own icon.
     */
    public EnchantingOption(class_1299<?> entityType, class_1937 world) {
        super(entityType, world);
        // A loaded option starts with the fallback handlers, so it removes itself unless a menu
        // re-links it.
        interacted = default_interacted;
        onButtonPressed = default_onButtonPressed;

        // Base height: the cost icons sit 0.05 below it, at y 0.45, and the cost numbers sit 0.125
        // below it, at y 0.375, all on the front plane z 0.05, while the enchantment label stays
        // at the center.
        float height = 0.5f;

        // The icon gets one enchantment at level 1, looked up in the world's registry, and the
        // same stack is used for both the normal and the pressed look.
        class_1799 hasEnchant = new class_1799(class_1802.field_8598);
        hasEnchant.method_7978(world.method_30349().method_66874(class_1893.field_9113), 1);
        Button_Normal = hasEnchant;
        Button_Pressed = hasEnchant;
        buttonVisuals.setItem(hasEnchant);

        //Lapis stats
        lapisCostItem.setItem(class_1802.field_8759.method_7854());
        // Lapis icon at x -0.2 with its number to the right at x -0.075; the XP pair mirrors this
        // at 0.075 and 0.2.
        lapisCostItem.setTranslation(new Vector3f(-0.2f, height - .05f, .05f));
        lapisCostItem.setScale(new Vector3f(.125f));
        // The number comes from the field, so it shows the default 9 until a setter or the load
        // hook changes it.
        lapisCostDisplay.setText(class_2561.method_43470(String.valueOf(lapisCost)).method_27695(class_124.field_1067, class_124.field_1068));
        lapisCostDisplay.setBackground(0);
        lapisCostDisplay.setTranslation(new Vector3f(-0.075f, height - .125f, .05f));
        lapisCostDisplay.setScale(new Vector3f(.5f));

        //XP Cost Stats
        xpCostItem.setItem(ModItems.XP_COST_ICON.method_7854());
        xpCostItem.setTranslation(new Vector3f(0.075f, height - .05f, .05f));
        xpCostItem.setScale(new Vector3f(.125f));
        xpCostDisplay.setText(class_2561.method_43470(String.valueOf(xpCost)).method_27695(class_124.field_1067, class_124.field_1068));
        xpCostDisplay.setBackground(0);
        xpCostDisplay.setTranslation(new Vector3f(0.2f, height - .125f, .05f));
        xpCostDisplay.setScale(new Vector3f(.5f));

        enchantment.setBackground(0);
        enchantment.setTranslation(new Vector3f(0, 0, .05f));
        enchantment.setScale(new Vector3f(.5f));

        holder.addElement(xpCostItem);
        holder.addElement(lapisCostItem);
        holder.addElement(xpCostDisplay);
        holder.addElement(lapisCostDisplay);
        holder.addElement(enchantment);
    }

    /**
     * Builds a new option for a menu from a given stack. This constructor does not assign the
     * fallback handlers, so the tick check removes the option only if a caller later sets both
     * handlers to them.
     */
    public EnchantingOption(class_1937 world, class_1799 buttonStack) {
        super(Entities.ENCHANTING_OPTION_ENTITY, world, buttonStack);
        float height = 0.5f;
        // The given stack is shown as it is; no icon is built here.
        buttonVisuals.setItem(buttonStack);

        //Lapis stats
        lapisCostItem.setItem(class_1802.field_8759.method_7854());
        lapisCostItem.setTranslation(new Vector3f(-0.2f, height - .05f, .05f));
        lapisCostItem.setScale(new Vector3f(.125f));
        lapisCostDisplay.setText(class_2561.method_43470(String.valueOf(lapisCost)).method_27695(class_124.field_1067, class_124.field_1068));
        lapisCostDisplay.setBackground(0);
        lapisCostDisplay.setTranslation(new Vector3f(-0.075f, height - .125f, .05f));
        lapisCostDisplay.setScale(new Vector3f(.5f));

        //XP Cost Stats
        xpCostItem.setItem(ModItems.XP_COST_ICON.method_7854());
        xpCostItem.setTranslation(new Vector3f(0.075f, height - .05f, .05f));
        xpCostItem.setScale(new Vector3f(.125f));
        xpCostDisplay.setText(class_2561.method_43470(String.valueOf(xpCost)).method_27695(class_124.field_1067, class_124.field_1068));
        xpCostDisplay.setBackground(0);
        xpCostDisplay.setTranslation(new Vector3f(0.2f, height - .125f, .05f));
        xpCostDisplay.setScale(new Vector3f(.5f));

        enchantment.setBackground(0);
        enchantment.setTranslation(new Vector3f(0, 0, .05f));
        enchantment.setScale(new Vector3f(.5f));

        holder.addElement(xpCostItem);
        holder.addElement(lapisCostItem);
        holder.addElement(xpCostDisplay);
        holder.addElement(lapisCostDisplay);
        holder.addElement(enchantment);
    }

    /**
     * A level above 1 adds a space and the translation key enchantment.level.N, so level 3 shows
     * the name followed by the text for enchantment.level.3. Level 1 or lower shows the name
     * alone.
     */
    public void setEnchantment(class_6880<class_1887> enchantmentRegistryEntry, int enchantmentLevel) {
        class_5250 enchText = enchantmentRegistryEntry.comp_349().comp_2686().method_27661();
        if (enchantmentLevel > 1) enchText.method_27693(" ").method_10852(class_2561.method_43471("enchantment.level." + enchantmentLevel));
        enchantment.setText(enchText);
    }

    /**
     * Keeps the field and the shown number in step; the save hook stores the field, and the load
     * hook redraws the number from it.
     */
    public void setLapisCost(int lapisCost) {
        this.lapisCost = lapisCost;
        lapisCostDisplay.setText(class_2561.method_43470(String.valueOf(lapisCost)).method_27695(class_124.field_1067, class_124.field_1068));
    }

    public void setXpCost(int xpCost) {
        this.xpCost = xpCost;
        xpCostDisplay.setText(class_2561.method_43470(String.valueOf(xpCost)).method_27695(class_124.field_1067, class_124.field_1068));
    }

    @Override
    protected void method_5749(class_11368 view) {
        // The parent state is read first; then each cost is read with the class default as
        // fallback, and its label is redrawn so a loaded option shows its stored costs.
        super.method_5749(view);

        xpCost = view.method_71424(XP_COST, 10);
        xpCostDisplay.setText(class_2561.method_43470(String.valueOf(xpCost)).method_27695(class_124.field_1067, class_124.field_1068));
        lapisCost = view.method_71424(LAPIS_COST, 9);
        lapisCostDisplay.setText(class_2561.method_43470(String.valueOf(lapisCost)).method_27695(class_124.field_1067, class_124.field_1068));
        buttonId = view.method_71424(BUTTON_ID, -1);
    }

    @Override
    protected void method_5652(class_11372 view) {
        // Only the three ints are stored; the enchantment label is not, so a loaded option has no
        // enchantment text until setEnchantment is called.
        super.method_5652(view);

        view.method_71465(XP_COST, xpCost);
        view.method_71465(LAPIS_COST, lapisCost);
        view.method_71465(BUTTON_ID, buttonId);
    }

    @Override
    public void setRightRotation(Quaternionf rightRotation, boolean adjustPos) {
        super.setRightRotation(rightRotation, adjustPos);
        xpCostItem.setRightRotation(rightRotation);
        lapisCostItem.setRightRotation(rightRotation);
        xpCostDisplay.setRightRotation(rightRotation);
        lapisCostDisplay.setRightRotation(rightRotation);
        enchantment.setRightRotation(rightRotation);
        if (adjustPos) {
            float height = 0.5f;
            xpCostItem.setTranslation(adjustPosFromRotation(new Vector3f(0.075f, height - .05f, .05f), rightRotation));
            lapisCostItem.setTranslation(adjustPosFromRotation(new Vector3f(-0.2f, height - .05f, .05f), rightRotation));
            xpCostDisplay.setTranslation(adjustPosFromRotation(new Vector3f(0.2f, height - .125f, .05f), rightRotation));
            lapisCostDisplay.setTranslation(adjustPosFromRotation(new Vector3f(-0.075f, height - .125f, .05f), rightRotation));
            enchantment.setTranslation(adjustPosFromRotation(new Vector3f(0, 0, .05f), rightRotation));
        }
    }

    @Override
    public void setLeftRotation(Quaternionf leftRotation, boolean adjustPos) {
        // Same pattern as the right rotation, but positions go through adjustPosFromRotations.
        super.setLeftRotation(leftRotation, adjustPos);
        xpCostItem.setLeftRotation(leftRotation);
        lapisCostItem.setLeftRotation(leftRotation);
        xpCostDisplay.setLeftRotation(leftRotation);
        lapisCostDisplay.setLeftRotation(leftRotation);
        enchantment.setLeftRotation(leftRotation);
        if (adjustPos) {
            float height = 0.5f;
            xpCostItem.setTranslation(adjustPosFromRotations(new Vector3f(0.075f, height - .05f, .05f), leftRotation));
            lapisCostItem.setTranslation(adjustPosFromRotations(new Vector3f(-0.2f, height - .05f, .05f), leftRotation));
            xpCostDisplay.setTranslation(adjustPosFromRotations(new Vector3f(0.2f, height - .125f, .05f), leftRotation));
            lapisCostDisplay.setTranslation(adjustPosFromRotations(new Vector3f(-0.075f, height - .125f, .05f), leftRotation));
            enchantment.setTranslation(adjustPosFromRotations(new Vector3f(0, 0, .05f), leftRotation));
        }
    }

    @Override
    public void method_5773() {
        // The parent tick runs before the removal check.
        super.method_5773();

        // Options left with no actions assigned (e.g. after reloading) are removed
        if (interacted == default_interacted && onButtonPressed == default_onButtonPressed) {
            this.method_5650(class_1297.class_5529.field_26999);
        }
    }
}
