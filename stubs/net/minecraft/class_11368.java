/** Minecraft stand-in: ReadView over what a WriteView saved. */
package net.minecraft;

import java.util.Map;
import java.util.Optional;

public class class_11368 {
    final Map<String, Object> data;

    public class_11368(class_11372 saved) { data = saved.data; }

    public float method_71423(String key, float fallback) { return (Float) data.getOrDefault(key, fallback); }

    public int method_71424(String key, int fallback) { return (Integer) data.getOrDefault(key, fallback); }

    public Optional<String> method_71441(String key) { return Optional.ofNullable((String) data.get(key)); }

    public Optional<int[]> method_71442(String key) { return Optional.ofNullable((int[]) data.get(key)).map(int[]::clone); }
}
