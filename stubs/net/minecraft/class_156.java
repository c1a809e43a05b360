/** Minecraft stand-in: Util. */
package net.minecraft;

import org.slf4j.LoggerFactory;

public class class_156 {
    public static void method_33559(String message) { LoggerFactory.getLogger("Minecraft").error(message); }
}
