// Stand-in for Minecraft's GenericContainerScreenHandler: a chest screen.
package net.minecraft;

public class class_1707 extends class_1703 {}
