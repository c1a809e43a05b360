/** Minecraft stand-in: Box. */
package net.minecraft;

public class class_238 {
    private final double minX, minY, minZ, maxX, maxY, maxZ;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
    }

    public static class_238 method_54784(class_2338 a, class_2338 b) {
        return new class_238(Math.min(a.method_10263(), b.method_10263()), Math.min(a.method_10264(), b.method_10264()), Math.min(a.method_10260(), b.method_10260()),
                Math.max(a.method_10263(), b.method_10263()) + 1, Math.max(a.method_10264(), b.method_10264()) + 1, Math.max(a.method_10260(), b.method_10260()) + 1);
    }

    public boolean method_1006(class_243 p) {
        return p.field_1352 >= minX && p.field_1352 < maxX && p.field_1351 >= minY && p.field_1351 < maxY && p.field_1350 >= minZ && p.field_1350 < maxZ;
    }
}
