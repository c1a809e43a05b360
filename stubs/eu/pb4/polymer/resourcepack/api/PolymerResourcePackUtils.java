/** Polymer replacement: remembers the mods whose assets go into the resource pack, and whether the pack is required. */
package eu.pb4.polymer.resourcepack.api;

import java.util.HashSet;
import java.util.Set;

public class PolymerResourcePackUtils {
    private static final Set<String> MOD_ASSETS = new HashSet<>();
    private static boolean required;

    public static boolean addModAssets(String modId) {
        boolean found = PolymerResourcePackUtils.class.getClassLoader().getResource("assets/" + modId + "/") != null;
        if (found) MOD_ASSETS.add(modId);
        return found;
    }

    public static boolean hasModAssets(String modId) { return MOD_ASSETS.contains(modId); }

    public static void markAsRequired() { required = true; }

    public static boolean isRequired() { return required; }
}
