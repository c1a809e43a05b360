/** Minecraft stand-in: World, holding block states, block entities and entities. */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class class_1937 implements class_1936 {
    private static final class_5455 REGISTRIES = new class_5455();
    public final class_5819 field_9229 = class_5819.method_43047();
    public final List<class_3414> sounds = new ArrayList<>();
    final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final boolean isClient;
    long time;

    public class_1937(boolean isClient) { this.isClient = isClient; }

    public boolean method_8608() { return isClient; }

    public class_5455 method_30349() { return REGISTRIES; }

    public long method_8510() { return time; }

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        class_2586 old = blockEntities.remove(pos);
        if (old != null) old.method_11012();
        if (state.method_26204() instanceof class_2343 provider) {
            class_2586 blockEntity = provider.method_10123(pos, state);
            blockEntity.field_11863 = this;
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    public boolean method_8649(class_1297 entity) {
        if (method_66347(entity.method_5667()) != null) return false;
        return entities.add(entity);
    }

    public class_1297 method_66347(UUID uuid) {
        return entities.stream().filter(e -> e.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> box.method_1006(e.method_73189()) && predicate.test(e)).toList();
    }

    public class_1657 method_18470(UUID uuid) { return method_66347(uuid) instanceof class_1657 player ? player : null; }

    /**
     * A negative limit still bounds the search here, and players exactly at the limit count;
     * Minecraft treats a negative limit as unlimited and skips spectators.
     */
    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        class_1657 closest = null;
        double best = maxDistance * maxDistance;
        for (class_1297 e : entities) {
            if (!(e instanceof class_1657 player)) continue;
            double dx = e.method_23317() - entity.method_23317(), dy = e.method_23318() - entity.method_23318(), dz = e.method_23321() - entity.method_23321();
            double distance = dx * dx + dy * dy + dz * dz;
            if (distance <= best) {
                best = distance;
                closest = player;
            }
        }
        return closest;
    }

    /**
     * Only records the sound and ignores position, category, volume and pitch, where Minecraft
     * plays the sound to nearby players.
     */
    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { sounds.add(sound); }
}
