// Stand-in for Minecraft 1.21.1 (the host): ActionResult.
package net.minecraft;

public enum class_1269 {
    /**
     * Lacks Minecraft's SUCCESS_NO_ITEM_USED and CONSUME_PARTIAL.
     */
    field_5812, CONSUME, field_5811, FAIL;

    public static class_1269 method_29236(boolean swingHand) {
        return swingHand ? field_5812 : CONSUME;
    }

    public boolean isAccepted() {
        return this == field_5812 || this == CONSUME;
    }
}
