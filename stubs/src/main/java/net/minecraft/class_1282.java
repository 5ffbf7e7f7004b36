// Stand-in for Minecraft's DamageSource (class_1282): the kind of damage and who caused it.
package net.minecraft;

public record class_1282(String type, class_1297 direct, class_1297 causing) {
    /** getEntity: who is responsible. */
    public class_1297 method_5529() {
        return causing;
    }

    /** getDirectEntity */
    public class_1297 method_5526() {
        return direct;
    }
}
