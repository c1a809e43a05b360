/** Minecraft stand-in: ServerWorld; it ticks its entities and saves and loads them in order. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class class_3218 extends class_1937 {
    public class_3218() { super(false); }

    /**
     * Only advances time and ticks entities that are not removed, where Minecraft's server tick
     * also runs weather, block ticks, chunks and more.
     */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        time++;
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.method_31481()) entity.method_5773();
        }
    }

    public List<class_11372> saveEntities() {
        List<class_11372> saved = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity.method_5864() != null) {
                class_11372 view = new class_11372();
                entity.method_5647(view);
                saved.add(view);
            }
        }
        return saved;
    }

    public void loadEntities(List<class_11372> saved) {
        for (class_11372 view : saved) {
            class_1297 entity = class_7923.field_41177.method_63535((class_2960) view.data.get("id")).method_5883(this, null);
            entity.method_5651(new class_11368(view));
            method_8649(entity);
        }
    }
}
