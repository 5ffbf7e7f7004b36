// Stand-in for Minecraft's ParticleType (class_2396): a kind of particle; most carry data of type T.
package net.minecraft;

/**
 * Unlike Minecraft's ParticleType, this stub has no codec for a particle's data.
 */
public class class_2396<T extends class_2394> {
    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41180.method_10221(this));
    }
}
