/** Minecraft stand-in: MutableText. */
package net.minecraft;

public class class_5250 implements class_2561 {
    private final StringBuilder text;

    class_5250(String text) { this.text = new StringBuilder(text); }

    public class_5250 method_10852(class_2561 other) { text.append(other.getString()); return this; }

    public class_5250 method_27693(String other) { text.append(other); return this; }

    /**
     * Formatting is ignored here, whereas Minecraft applies it to the style.
     */
    public class_5250 method_27695(class_124... formatting) { return this; }

    public String getString() { return text.toString(); }

    public class_5250 method_27661() { return new class_5250(getString()); }

    @Override
    public String toString() { return getString(); }
}
