// Stand-in for Minecraft's Block (class_2248): in the stand-in world a block is air, solid or water.
package net.minecraft;

public class class_2248 {
    private final boolean solid;
    private final boolean water;

    public class_2248(boolean solid, boolean water) {
        this.solid = solid;
        this.water = water;
    }

    /** Whether it stops movement, sight and light from above. */
    public boolean solid() {
        return solid;
    }

    public boolean water() {
        return water;
    }
}
