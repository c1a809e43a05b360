/** Minecraft stand-in: AbstractBlock and its state. */
package net.minecraft;

public class class_4970 {
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) { return class_1269.field_5811; }

    public static class class_4971 {
        private final class_2248 block;

        protected class_4971(class_2248 block) { this.block = block; }

        public class_2248 method_26204() { return block; }

        public boolean method_27852(class_2248 other) { return block == other; }

        /**
         * Only field_10124 counts here, while Minecraft also treats cave and void air as air.
         */
        public boolean method_26215() { return block == class_2246.field_10124; }

        public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) {
            return block.method_55766((class_2680) this, world, hit.method_17777(), player, hit);
        }
    }
}
