// Stand-in for Minecraft's ComponentType: the type of a stack's component.
package net.minecraft;

public class class_9331<T> {}
