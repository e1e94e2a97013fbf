// Stand-in for Minecraft 1.21.1 (the host): PotionContentsComponent.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public record class_1844(Optional<class_6880<class_1842>> potion, Optional<Integer> customColor, List<class_1293> customEffects) {
    /** Each effect of the potion, as a fresh instance, goes on the entity. */
    public void applyTo(class_1309 entity) {
        potion.ifPresent(p -> p.comp_349().getEffects().forEach(effect ->
                entity.method_6092(new class_1293(effect.getEffectType(), effect.getDuration(), effect.method_5578()))));
    }
}
