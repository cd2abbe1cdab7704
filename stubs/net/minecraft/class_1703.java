// Stand-in for Minecraft's ScreenHandler: an open screen.
package net.minecraft;

public class class_1703 {}
