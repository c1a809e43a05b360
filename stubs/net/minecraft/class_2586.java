/** Minecraft stand-in: BlockEntity. */
package net.minecraft;

public class class_2586 {
    protected class_1937 field_11863;
    protected final class_2338 field_11867;

    public class_2586(class_2338 pos) { field_11867 = pos; }

    /**
     * Empty here, while Minecraft's version flags the block entity as removed.
     */
    public void method_11012() {}
}
