/*
 * Extends class_1642 with a growth state that HordeCoreZombieFeed drives. That code raises
 * sizeMultiplier and feedCount on each feeding, and they are saved and restored here through NBT.
 * On death, a count of at least MAX_FEED_COUNT drops a ZOMBIE_BRAIN. The constructor equips an
 * item in one slot, and the attribute builder sets the base stats that feeding later multiplies.
 */
package com.elnelor.entity;

import com.elnelor.event.HordeCoreZombieFeed;
import com.elnelor.item.ModItems;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class HordeCoreZombie extends class_1642 {


    
    /**
     * Starts at 1.0 and is multiplied by each feeding's growthSize factor; for example, two
     * factors of 1.10 give 1.21.
     */
    private double sizeMultiplier = 1.0;
    private int feedCount = 0;

    public HordeCoreZombie(class_1299<? extends class_1642> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5673(class_1304.field_6169, new class_1799(class_1802.field_28657));
    }

    public static class_5132.class_5133 createHordeCoreAttributes() {
        // These base values are what HordeCoreZombieFeed multiplies on each feeding: field_23716
        // starts at 12.0 and field_47760 at 1.0, the two it reads as max health and scale.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 12.0)
                .method_26868(class_5134.field_47760, 1.0)
                .method_26868(class_5134.field_23719, 0.23)
                .method_26868(class_5134.field_23717, 35.0)
                .method_26868(class_5134.field_23727, 0.1)
                .method_26868(class_5134.field_23718, 0.1)
                .method_26868(class_5134.field_23721, 3.0);
    }

    public boolean undead() {
        return true;
    }

    @Override
    public boolean method_7216() {
        return true;
    }

    @Override
    public boolean method_6109() {
        return super.method_6109();
    }

    public double getSizeMultiplier() {
        return sizeMultiplier;
    }

    public void setSizeMultiplier(double multiplier) {
        this.sizeMultiplier = multiplier;
    }

    public int getFeedCount() {
        return feedCount;
    }

    public void incrementFeedCount() {
        this.feedCount++;
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Each key is read only when present, so data saved without it keeps the defaults of 1.0
        // and 0.
        if (nbt.method_10545("SizeMultiplier")) {
            this.sizeMultiplier = nbt.method_10574("SizeMultiplier");
        }
        if (nbt.method_10545("FeedCount")) {
            this.feedCount = nbt.method_10550("FeedCount");
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10549("SizeMultiplier", this.sizeMultiplier);
        nbt.method_10569("FeedCount", this.feedCount);
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        // Drop zombie brain if feed count reached maximum
        if (this.feedCount >= HordeCoreZombieFeed.MAX_FEED_COUNT) {
            this.method_5775(new class_1799(ModItems.ZOMBIE_BRAIN));
        }
    }

    @Override
    protected boolean method_27071() {
        return true;
    }
}
