// Stand-in for Minecraft 1.21.1 (the host): VertexConsumerProvider: records the lines drawn into it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_4597 {
    public record Line(class_243 from, class_243 to) {
    }

    public final List<Line> lines = new ArrayList<>();

    public void line(class_243 from, class_243 to) {
        lines.add(new Line(from, to));
    }
}
