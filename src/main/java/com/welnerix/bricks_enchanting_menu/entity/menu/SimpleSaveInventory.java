/*
 * Extends the base inventory with methods that write its item list to a view and read it back, and
 * keeps a world reference given at construction.
 */
package com.welnerix.bricks_enchanting_menu.entity.menu;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1262;
import net.minecraft.class_1277;
import net.minecraft.class_1799;
import net.minecraft.class_1936;

public class SimpleSaveInventory extends class_1277 {

    protected class_1936 world;

    public SimpleSaveInventory(int size, class_1936 world) {
        super(size);
        this.world = world;
    }

    public SimpleSaveInventory(class_1936 world, class_1799... items) {
        super(items);
        this.world = world;
    }

    public void writeData(class_11372 view) {
        class_1262.method_5426(view, this.field_5828);
    }

    public void readData(class_11368 view) {
        // The list is cleared before reading, so no item from before the read remains.
        field_5828.clear();
        class_1262.method_5429(view, this.field_5828);
    }
}
