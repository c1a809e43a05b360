/** Minecraft stand-in: NamedScreenHandlerFactory. */
package net.minecraft;

public interface class_3908 {}
