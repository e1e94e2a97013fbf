// Stand-in for Minecraft 1.21.1 (the host): StatusEffectInstance: ticks its effect through method_5552/method_5572.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private final int amplifier;
    private final boolean showParticles;

    public class_1293(class_6880<class_1291> type, int duration) {
        this(type, duration, 0);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true, true);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this(type, duration, amplifier, ambient, showParticles, showParticles);
    }

    /**
     * ambient and showIcon are dropped here, while Minecraft stores both.
     */
    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.showParticles = showParticles;
    }

    public class_6880<class_1291> getEffectType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public int method_5578() {
        return amplifier;
    }

    public boolean shouldShowParticles() {
        return showParticles;
    }

    /** One tick; false once the effect has run out or its update asked to be removed. */
    public boolean update(class_1309 entity) {
        // An infinite duration of -1 ends the effect here, whereas Minecraft keeps infinite
        // effects running.
        if (duration > 0) {
            if (type.comp_349().method_5552(duration, amplifier) && !type.comp_349().method_5572(entity, amplifier)) return false;
            duration--;
        }
        return duration > 0;
    }
}
