// Stand-in for Minecraft 1.21.1 (the host): MutableText.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String text;

    class_5250(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        // Plain text here, unlike Minecraft's structured form.
        return text;
    }
}
