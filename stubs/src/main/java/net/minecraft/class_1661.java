// Stand-in for Minecraft 1.21.1 (the host): PlayerInventory: main slots, armor, off hand.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {
    public final List<class_1799> main = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
    public final List<class_1799> armor = new ArrayList<>(Collections.nCopies(4, class_1799.field_8037));
    public final List<class_1799> offHand = new ArrayList<>(Collections.nCopies(1, class_1799.field_8037));
    public int selectedSlot;

    public class_1799 method_7372(int slot) {
        return armor.get(slot);
    }

    /** Removes this very stack from whichever slot holds it. */
    public void method_7378(class_1799 stack) {
        for (List<class_1799> list : List.of(main, armor, offHand)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == stack) {
                    list.set(i, class_1799.field_8037);
                    return;
                }
            }
        }
    }
}
