/** Minecraft stand-in: PlayerEntity, with levels, abilities, an enchanting seed, stats and the items given to it. */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.concurrent.ThreadLocalRandom;

public abstract class class_1657 extends class_1309 {
    public int field_7520;
    public final Map<class_2960, Integer> stats = new HashMap<>();
    public final List<class_1799> inventory = new ArrayList<>();
    public int screensOpened;
    private final class_1656 abilities = new class_1656();
    private final String name;
    private int enchantingTableSeed = ThreadLocalRandom.current().nextInt();

    public class_1657(class_1937 world, String name) { super(null, world); this.name = name; }

    public class_2561 method_5477() { return class_2561.method_43470(name); }

    public class_1656 method_31549() { return abilities; }

    @Override
    public boolean method_56992() { return abilities.field_7477; }

    public int method_7278() { return enchantingTableSeed; }

    public void method_7286(class_1799 stack, int levels) {
        field_7520 = Math.max(0, field_7520 - levels);
        enchantingTableSeed = ThreadLocalRandom.current().nextInt();
    }

    public void method_7281(class_2960 stat) { stats.merge(stat, 1, Integer::sum); }

    /**
     * Always succeeds, because the inventory is an unbounded list here, unlike Minecraft's fixed
     * slots.
     */
    public boolean method_7270(class_1799 stack) { return inventory.add(stack); }

    /**
     * Opens nothing; it only counts calls and returns the new count as the screen id.
     */
    public OptionalInt method_17355(class_3908 factory) {
        screensOpened++;
        return OptionalInt.of(screensOpened);
    }

    @Override
    protected void method_5749(class_11368 view) {}

    @Override
    protected void method_5652(class_11372 view) {}
}
