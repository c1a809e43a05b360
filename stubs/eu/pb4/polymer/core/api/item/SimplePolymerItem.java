/** Polymer replacement: an item shown to clients as a vanilla item, with its own model when useModel is set. */
package eu.pb4.polymer.core.api.item;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class SimplePolymerItem extends class_1792 {
    private final class_1792 polymerItem;
    private final boolean useModel;

    public SimplePolymerItem(class_1793 settings, class_1792 polymerItem, boolean useModel) {
        super(settings);
        this.polymerItem = polymerItem;
        this.useModel = useModel;
    }

    public class_2960 getPolymerItemModel() { return class_7923.field_41178.method_10221(useModel ? this : polymerItem); }
}
