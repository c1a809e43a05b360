/** Minecraft stand-in: Criteria. */
package net.minecraft;

public class class_174 {
    public static final class_2030 field_1181 = new class_2030();
}
