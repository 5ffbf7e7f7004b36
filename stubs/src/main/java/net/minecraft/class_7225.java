// Stand-in for Minecraft's HolderLookup (class_7225): the registries handed to saved data.
package net.minecraft;

public interface class_7225 {
    /** HolderLookup.Provider */
    interface class_7874 {
    }
}
