// Stand-in for Minecraft 1.21.1 (the host): WorldView.
package net.minecraft;

public interface class_4538 extends class_1922 {
    boolean method_8608();

    boolean method_22347(class_2338 pos);

    class_5455 method_30349();
}
