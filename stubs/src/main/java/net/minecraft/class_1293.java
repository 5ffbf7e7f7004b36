// Stand-in for Minecraft's MobEffectInstance (class_1293): an effect with its time left and strength.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> effect;
    private int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean visible;
    private final boolean showIcon;

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true, true);
    }

    /** getEffect */
    public class_6880<class_1291> method_5579() {
        return effect;
    }

    /** getDuration */
    public int method_5584() {
        return duration;
    }

    /** getAmplifier */
    public int method_5578() {
        return amplifier;
    }

    /** isAmbient */
    public boolean method_5591() {
        return ambient;
    }

    /** isVisible */
    public boolean method_5581() {
        return visible;
    }

    /** One tick passes; false once the effect has run out. */
    boolean tick() {
        // Counts down with no case for the game's infinite duration of -1, which here ends at the
        // first tick, and applies the effect to no one.
        return --duration > 0;
    }

    /** A copy with the same state, for the client's mirror of a player. */
    class_1293 copy() {
        return new class_1293(effect, duration, amplifier, ambient, visible, showIcon);
    }
}
