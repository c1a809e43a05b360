/** Minecraft stand-in: ItemStack; item tags are read from data/<namespace>/tags/item/<path>.json on the class path. */
package net.minecraft;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    public final Map<class_6880<class_1887>, Integer> enchantments = new LinkedHashMap<>();
    private final class_1792 item;
    private int count;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    /**
     * Gives null for the empty stack, where Minecraft gives air.
     */
    public class_1792 method_7909() { return item; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public boolean method_7960() { return item == null || count <= 0; }

    public boolean method_7923() { return !method_7960() && item.enchantability > 0 && enchantments.isEmpty(); }

    public void method_7978(class_6880<class_1887> enchantment, int level) { enchantments.put(enchantment, level); }

    public boolean method_31574(class_1792 other) { return item == other; }

    public void method_7934(int amount) { count -= amount; }

    public void method_57008(int amount, class_1309 entity) {
        if (entity == null || !entity.method_56992()) method_7934(amount);
    }

    public class_1799 method_60503(class_1935 other) {
        class_1799 stack = new class_1799(other, count);
        stack.enchantments.putAll(enchantments);
        return stack;
    }

    public class_1799 method_7972() { return method_7960() ? field_8037 : method_60503(item); }

    /**
     * Reads the tag file on every call and matches only plain item ids; entries naming other tags
     * or given as objects never match, unlike Minecraft.
     */
    public boolean method_31573(class_6862<class_1792> tag) {
        class_2960 id = tag.comp_327();
        try (InputStream in = class_1799.class.getResourceAsStream("/data/" + id.method_12836() + "/tags/item/" + id.method_12832() + ".json")) {
            return in != null && !method_7960() && JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject()
                    .getAsJsonArray("values").contains(new JsonPrimitive(item.toString()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String toString() { return method_7960() ? "empty" : count + " " + item + (enchantments.isEmpty() ? "" : " " + enchantments); }
}
