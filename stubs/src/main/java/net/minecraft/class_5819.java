// Stand-in for Minecraft 1.21.1 (the host): Random.
package net.minecraft;

public interface class_5819 {
    /**
     * This is backed by java.util.Random, not by Minecraft's own random generator.
     */
    static class_5819 method_43047() {
        java.util.Random random = new java.util.Random();
        return new class_5819() {
            public int method_43048(int bound) {
                return random.nextInt(bound);
            }

            public float method_43057() {
                return random.nextFloat();
            }

            public double method_43058() {
                return random.nextDouble();
            }

            public double method_43059() {
                return random.nextGaussian();
            }
        };
    }

    int method_43048(int bound);

    float method_43057();

    double method_43058();

    double method_43059();
}
