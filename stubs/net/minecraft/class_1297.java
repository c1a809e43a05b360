/** Minecraft stand-in: Entity. */
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    private UUID uuid = UUID.randomUUID();
    private class_243 pos = new class_243(0, 0, 0);
    private boolean removed;

    public class_1297(class_1299<?> type, class_1937 world) { this.type = type; this.world = world; }

    public class_1299<?> method_5864() { return type; }

    public class_1937 method_73183() { return world; }

    public UUID method_5667() { return uuid; }

    public class_243 method_73189() { return pos; }

    public void method_33574(class_243 pos) { this.pos = pos; }

    public double method_23317() { return pos.field_1352; }

    public double method_23318() { return pos.field_1351; }

    public double method_23321() { return pos.field_1350; }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }

    public boolean method_31481() { return removed; }

    /**
     * Only sets the flag and unlinks the entity from the world's list; the reason is not kept,
     * whereas Minecraft stores it.
     */
    public void method_5650(class_5529 reason) {
        removed = true;
        world.entities.remove(this);
    }

    public void method_31472() { method_5650(class_5529.field_26999); }

    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    public boolean method_5698(class_1297 attacker) { return false; }

    /**
     * Does nothing here; Minecraft's entity tick runs the base per-tick work.
     */
    public void method_5773() {}

    protected abstract void method_5749(class_11368 view);

    protected abstract void method_5652(class_11372 view);

    public void method_5647(class_11372 view) {
        view.data.put("id", class_1299.method_5890(type));
        view.data.put("UUID", uuid);
        view.data.put("Pos", pos);
        method_5652(view);
    }

    public void method_5651(class_11368 view) {
        uuid = (UUID) view.data.get("UUID");
        pos = (class_243) view.data.get("Pos");
        method_5749(view);
    }

    public enum class_5529 { field_26998, field_26999 }
}
