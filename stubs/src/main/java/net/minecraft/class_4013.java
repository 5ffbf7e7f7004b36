// Stand-in for Minecraft's ResourceManagerReloadListener (class_4013): reads the packs when they (re)load.
package net.minecraft;

@FunctionalInterface
public interface class_4013 {
    /** onResourceManagerReload */
    void method_14491(class_3300 resources);
}
