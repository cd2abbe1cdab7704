// Stand-in for Minecraft's ActionResult.
package net.minecraft;

import java.util.List;

public enum class_1269 {
    field_5811, // pass
    field_5812, // success
    field_5814; // fail

    @Override
    public String toString() { return List.of("pass", "success", "fail").get(ordinal()); }
}
