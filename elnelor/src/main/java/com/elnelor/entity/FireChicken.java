/*
 * Extends class_1428 with a combat reaction and a self-destruct. When the parent reports that
 * damage landed and the world's method_8608 flag is false, a living attacker has 5.0f passed to
 * its method_5639. If the attacker stands on ground, fire is placed at its feet. If it is a player
 * holding one of three item classes in the main hand, that stack gains or raises Fire Aspect. Each
 * tick in which method_5799 is true, the entity sprays particles, explodes and removes itself,
 * while ModEntities supplies both its type and its offspring.
 */
package com.elnelor.entity;

import java.util.Optional;

import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1353;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1391;
import net.minecraft.class_1394;
import net.minecraft.class_1428;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_1856;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

public class FireChicken extends class_1428 {

    /**
     * Used only by the goal at index 1 in method_5959; holding any one of the four listed items
     * matches.
     */
    private static final class_1856 BREEDING_INGREDIENT = class_1856.method_8091(
            class_1802.field_8317,
            class_1802.field_46250,
            class_1802.field_46249,
            class_1802.field_8309
    );

    public FireChicken(class_1299<? extends class_1428> entityType, class_1937 world) {
        super(entityType, world);
        this.method_56073(Integer.MAX_VALUE);
    }

    @Override
    protected void method_5959() {
        // Six goals are registered at priorities 0 to 5; when two compete for the same controls,
        // the lower number wins.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1391(this, 1.0, BREEDING_INGREDIENT, false));
        this.field_6201.method_6277(2, new class_1353(this, 1.1));
        this.field_6201.method_6277(3, new class_1394(this, 1.0));
        this.field_6201.method_6277(4, new class_1361(this, class_1309.class, 6.0f));
        this.field_6201.method_6277(5, new class_1376(this));
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Let the parent class process the actual damage.
        boolean isDamaged = super.method_5643(source, amount);

        // ONLY run our special effects if the parent method confirms the chicken was actually hurt.
        if (isDamaged && !this.method_37908().method_8608()) {
            // attacker stays null when the damage has no source entity or a non-living one, and
            // then every effect below is skipped.
            class_1309 attacker = null;
            class_1297 sourceEntity = source.method_5529();
            if (sourceEntity instanceof class_1309) {
                attacker = (class_1309) sourceEntity;
            }

            if (attacker != null) {
                attacker.method_5639(5.0f);
                class_243 pos = attacker.method_19538();
                // Flooring before the cast keeps negative coordinates right: x = -0.3 gives block
                // -1, where a plain int cast would give 0.
                int blockX = (int) Math.floor(pos.field_1352);
                int blockY = (int) Math.floor(pos.field_1351);
                int blockZ = (int) Math.floor(pos.field_1350);
                // The block that holds the attacker's feet.
                class_2338 feetPos = new class_2338(blockX, blockY, blockZ);

                // The pattern match gives the world as class_3218, which method_8320 and
                // method_8501 are called on; if it fails, only the block placement is skipped and
                // the Fire Aspect step still runs.
                if (this.method_37908() instanceof class_3218 serverWorld) {
                    class_2680 stateHere = serverWorld.method_8320(feetPos);
                    class_2680 stateBelow = serverWorld.method_8320(feetPos.method_10074());
                    // The block is placed only if feetPos is air and the block beneath it is not,
                    // so an attacker standing on solid ground gets fire at the feet, while one
                    // mid-jump gets none.
                    if (stateHere.method_26215() && !stateBelow.method_26215()) {
                        serverWorld.method_8501(feetPos, class_2246.field_10036.method_9564());
                    }
                }

                // Fire Aspect enchantment logic
                if (attacker instanceof class_1657 player) {
                    // Only the main hand is checked, so an off-hand item never gets the
                    // enchantment.
                    class_1799 mainHandStack = player.method_6047();
                    if (mainHandStack.method_7909() instanceof class_1829
                            || mainHandStack.method_7909() instanceof class_1743
                            || mainHandStack.method_7909() instanceof class_1835) {

                        // The registry is searched twice: getEnchantLevel reads the stack's
                        // current level (0 when absent), and the entry found here is the one
                        // method_7978 needs.
                        int fireAspectLevel = getEnchantLevel(this.method_37908(), mainHandStack, class_1893.field_9124);
                        Optional<class_6880.class_6883<class_1887>> enchantmentEntry = this.method_37908().method_30349()
                                .method_30530(class_7924.field_41265)
                                .method_40264(class_1893.field_9124);

                        if (enchantmentEntry.isPresent()) {
                            // Level 0 means the stack lacks the enchantment, so it gets level 1 at
                            // once. A stack that already has it is raised only on a roll of
                            // method_43057 below 0.33, so a stack at level 2 has about a
                            // one-in-three chance per hit to be passed level 3.
                            if (fireAspectLevel == 0) {
                                mainHandStack.method_7978(enchantmentEntry.get(), 1);
                            } else {
                                if (this.field_5974.method_43057() < 0.33f) {
                                    mainHandStack.method_7978(enchantmentEntry.get(), fireAspectLevel+1);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Return the original result from the parent method.
        return isDamaged;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Runs after the parent tick, so the parent's work for this tick is done before the
        // explosion and removal.
        if (!this.method_37908().method_8608() && this.method_5799()) {
            class_3218 serverWorld = (class_3218) this.method_37908();
            class_5819 random = this.field_5974;

            // Spawn a burst of particles around the chicken
            for (int i = 0; i < 30; i++) {
                // dx and dz span the hitbox width centred on the entity, and dy runs from its feet
                // to its top. With the 0.4 by 0.7 size from ModEntities, dx lies in [-0.2, 0.2)
                // and dy in [0, 0.7).
                double dx = (random.method_43058() - 0.5) * this.method_17681();
                double dy = random.method_43058() * this.method_17682();
                double dz = (random.method_43058() - 0.5) * this.method_17681();

                // The arguments are: particle type, x, y, z, count, deltaX, deltaY, deltaZ, speed
                serverWorld.method_14199(class_2398.field_11240, this.method_23317() + dx, this.method_23318() + dy, this.method_23321() + dz, 1, 0, 0, 0, 0);
                // All three particle types share one random offset per pass, so the 30 passes give
                // 90 particles at 30 spots.
                serverWorld.method_14199(class_2398.field_11251, this.method_23317() + dx, this.method_23318() + dy, this.method_23321() + dz, 1, 0, 0, 0, 0);
                serverWorld.method_14199(class_2398.field_11237, this.method_23317() + dx, this.method_23318() + dy, this.method_23321() + dz, 1, 0, 0, 0, 0);
            }

            // Create an explosion at the chicken's position
            serverWorld.method_8437(this, this.method_23317(), this.method_23318(), this.method_23321(), 1.5f, class_1937.class_7867.field_40888);

            // Remove the chicken
            this.method_31472();
        }
    }

    @Override
    public boolean method_5753() {
        return true;
    }

    @Override
    public class_1428 method_6471(class_3218 world, class_1296 entity) {
        // Offspring are built from ModEntities.FIRE_CHICKEN, so they are fire chickens too.
        return ModEntities.FIRE_CHICKEN.method_5883(world);
    }

    /**
     * Starts from the parent's attribute builder and overrides two values, 8.0 and 0.25;
     * ModEntities.registerEntities hands the builder to FabricDefaultAttributeRegistry for
     * FIRE_CHICKEN.
     */
    public static class_5132.class_5133 createFireChickenAttributes() {
        return class_1428.method_26882()
                .method_26868(class_5134.field_23716, 8.0)
                .method_26868(class_5134.field_23719, 0.25);
    }

    /**
     * Resolves enchantKey in the world's enchantment registry and reads that entry's level from
     * the stack. When the key is absent, the Optional is empty and 0 comes back, so a caller
     * cannot tell a missing entry from an unenchanted stack.
     */
    private static int getEnchantLevel(class_1937 world, class_1799 stack, class_5321<class_1887> enchantKey) {
        return world.method_30349()
                .method_30530(class_7924.field_41265)
                .method_40264(enchantKey)
                .map(entry -> stack.method_58657().method_57536(entry))
                .orElse(0);
    }
}
