// Stand-in for Minecraft 1.21.1 (the host): WitherSkullEntity.
package net.minecraft;

/**
 * Hitting anything causes no explosion here, unlike the game's skull.
 */
public class class_1687 extends class_1668 {
    private boolean charged;

    public class_1687(class_1299<? extends class_1687> type, class_1937 world) {
        super(type, world);
    }

    public void method_7502(boolean charged) {
        this.charged = charged;
    }

    public boolean isCharged() {
        return charged;
    }
}
