// Stand-in for Minecraft's LivingEntity (class_1309): health and death, effects, knockback, sight,
// who hurt whom, and the walking, swimming and flying travel step.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private float health;
    private final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
    private class_1309 lastHurtByMob;
    private class_1309 lastHurtMob;
    private float swimAmount;
    private float swimAmountO;
    private float speed;
    public float field_6283;
    public float field_6220;
    public float field_6241;
    public float field_6259;
    public boolean field_6252;
    public class_1268 field_6266 = class_1268.field_5808;
    public int field_6279;
    public float field_6251;
    public float field_6229;
    public final class_8080 field_42108 = new class_8080();
    /** Movement input: sideways, up, forwards (xxa, yya, zza). */
    public float field_6212;
    public float field_6227;
    public float field_6250;
    private final class_4095<?> brain = new class_4095<>(memoryTypes());

    protected class_1309(class_1299<?> type, class_1937 level) {
        super(type, level);
        health = method_6063();
    }

    /** getHealth */
    public float method_6032() {
        return health;
    }

    /** setHealth */
    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(health, method_6063()));
    }

    /** getMaxHealth */
    public float method_6063() {
        return (float) method_45325(class_5134.field_23716);
    }

    /** getAttributeValue: the base value with the effects that change it. */
    public double method_45325(class_6880<class_1320> attribute) {
        double base = attributeBase(attribute);
        // Only movement speed is changed here, and only by speed and slowness; Minecraft's
        // attribute map lets item and other modifiers change any attribute.
        if (attribute == class_5134.field_23719) {
            if (method_6059(class_1294.field_5904)) base *= 1 + 0.2 * (effects.get(class_1294.field_5904).method_5578() + 1);
            if (method_6059(class_1294.field_5909)) base *= Math.max(0, 1 - 0.15 * (effects.get(class_1294.field_5909).method_5578() + 1));
        }
        return base;
    }

    /** The kind's own attribute values. */
    protected double attributeBase(class_6880<class_1320> attribute) {
        return attribute.comp_349().method_26429();
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    /** isDeadOrDying */
    public boolean method_29504() {
        return health <= 0;
    }

    @Override
    public boolean method_5863() {
        return method_5805();
    }

    /** hurt: lowers health, remembers the attacker and dies at zero. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // No armor, resistance or hurt cooldown lessens the damage here, as they do in Minecraft.
        if (!method_5805() || amount <= 0) return false;
        if (source.method_5529() instanceof class_1309 attacker) {
            lastHurtByMob = attacker;
            attacker.lastHurtMob = this;
        }
        method_6033(health - amount);
        if (health <= 0) die(source);
        return true;
    }

    /** What happens at death: the body is removed. */
    protected void die(class_1282 source) {
        // Removed at once with no drops here; in Minecraft the body lies through a short death
        // animation and drops its loot first.
        method_31472();
    }

    /** getBrain */
    public class_4095<?> method_18868() {
        return brain;
    }

    /** The memories the kind's brain registers: none, unless the kind is run by a brain. */
    protected List<class_4140<?>> memoryTypes() {
        return List.of();
    }

    /** getLastHurtByMob */
    public class_1309 method_6065() {
        return lastHurtByMob;
    }

    /** setLastHurtByMob */
    public void method_6015(class_1309 mob) {
        lastHurtByMob = mob;
    }

    /** getLastHurtMob */
    public class_1309 method_6052() {
        return lastHurtMob;
    }

    /** addEffect */
    public boolean method_6092(class_1293 effect) {
        return method_37222(effect, null);
    }

    /** addEffect from a source: a longer or stronger effect replaces the one running. */
    public boolean method_37222(class_1293 effect, class_1297 source) {
        class_1293 running = effects.get(effect.method_5579());
        // A weaker but longer effect is dropped here; Minecraft keeps it hidden under the stronger
        // one and resumes it when that ends.
        if (running != null && running.method_5578() > effect.method_5578()) return false;
        if (running != null && running.method_5578() == effect.method_5578() && running.method_5584() >= effect.method_5584()) return false;
        effects.put(effect.method_5579(), effect);
        return true;
    }

    /** hasEffect */
    public boolean method_6059(class_6880<class_1291> effect) {
        return effects.containsKey(effect);
    }

    /** getEffect */
    public class_1293 method_6112(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    /** getActiveEffects */
    public Collection<class_1293> method_6026() {
        return effects.values();
    }

    /** knockback: pushed away from the direction (x, z) points to. */
    public void method_6005(double strength, double x, double z) {
        // Knockback resistance does not scale the strength here as it does in Minecraft.
        if (strength <= 0) return;
        class_243 away = new class_243(x, 0, z).method_1029().method_1021(strength);
        class_243 motion = method_18798();
        method_18800(motion.field_1352 / 2 - away.field_1352, method_24828() ? Math.min(0.4, motion.field_1351 / 2 + strength) : motion.field_1351,
                motion.field_1350 / 2 - away.field_1350);
        field_6007 = true;
    }

    /** hasLineOfSight: no solid block between the two pairs of eyes. */
    public boolean method_6057(class_1297 other) {
        if (other.method_37908() != method_37908()) return false;
        return method_37908().method_17742(new class_3959(method_33571(), other.method_33571(),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this)).method_17783() == class_239.class_240.field_1333;
    }

    /** getSwimAmount */
    public float method_6024(float partialTick) {
        return class_3532.method_16439(partialTick, swimAmountO, swimAmount);
    }

    /** getSpeed */
    public float method_6029() {
        return speed;
    }

    /** setSpeed */
    public void method_6125(float speed) {
        this.speed = speed;
    }

    /** onClimbable: the stand-in world has no ladders. */
    public boolean method_6101() {
        return false;
    }

    /** calculateEntityAnimation: the walk animation follows the distance moved. */
    public void method_29242(boolean flying) {
        float moved = (float) Math.sqrt(Math.pow(method_23317() - field_6014, 2) + Math.pow(method_23321() - field_5969, 2));
        field_42108.update(Math.min(moved * 4.0F, 1.0F));
    }

    @Override
    public void method_5773() {
        method_5670();
        swimAmountO = swimAmount;
        swimAmount = method_5681() ? Math.min(1, swimAmount + 0.09F) : Math.max(0, swimAmount - 0.09F);
        tickEffects();
        brain.forgetOutdatedMemories();
        field_6220 = field_6283;
        field_6259 = field_6241;
        field_6241 = method_36454();
        field_6283 = method_36454();
        method_6091(new class_243(field_6212, field_6227, field_6250));
    }

    private void tickEffects() {
        effects.values().removeIf(effect -> !effect.tick());
    }

    /** The speed that walking input is applied with. */
    protected float walkSpeed() {
        return (float) method_45325(class_5134.field_23719);
    }

    /** travel: one tick of movement from the input, in water, flying or walking. */
    public void method_6091(class_243 input) {
        class_243 motion;
        if (method_5799()) {
            method_5724(0.02F, input);
            method_5784(class_1313.field_6308, method_18798());
            motion = method_18798().method_18805(0.8, 0.8, 0.8).method_1031(0, -0.005, 0);
        } else if (flying()) {
            method_5724(flyingSpeed(), input);
            method_5784(class_1313.field_6308, method_18798());
            motion = method_18798().method_18805(0.91, 0.6, 0.91);
        } else {
            method_5724(method_24828() ? walkSpeed() : 0.02F, input);
            method_5784(class_1313.field_6308, method_18798());
            // Every block underfoot has ordinary friction here; Minecraft uses the friction of the
            // block below, so ice slides farther, and has separate lava and elytra steps.
            double friction = method_24828() ? 0.546 : 0.91;
            motion = method_18798().method_18805(friction, 0.98, friction).method_1031(0, -0.08 * 0.98, 0);
        }
        method_18799(motion);
        method_29242(flying());
    }

    /** Whether gravity is off for this body (a flying player). */
    protected boolean flying() {
        return false;
    }

    protected float flyingSpeed() {
        return 0.02F;
    }

    void setSwimAmounts(float swim, float swimOld) {
        swimAmount = swim;
        swimAmountO = swimOld;
    }
}
