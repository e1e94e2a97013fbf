// Stand-in for Minecraft 1.21.1 (the host): SoundEvents.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14600 = of("entity.arrow.shoot");
    public static final class_3414 field_14873 = of("entity.snowball.throw");
    public static final class_3414 field_14931 = of("item.totem.use");
    public static final class_3414 field_19149 = of("entity.player.burp");
    public static final class_3414 ITEM_TRIDENT_THROW = of("item.trident.throw");
    /**
     * The trident throw sound here is a bare holder with no registry key, unlike Minecraft, where
     * it is a registered reference.
     */
    public static final class_6880<class_3414> field_15001 = () -> ITEM_TRIDENT_THROW;

    private static class_3414 of(String id) {
        return new class_3414(class_2960.method_60654(id));
    }
}
