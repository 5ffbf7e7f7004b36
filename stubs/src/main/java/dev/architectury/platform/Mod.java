// Stand-in for Architectury API's Mod: a loaded mod, as its fabric.mod.json describes it.
package dev.architectury.platform;

public interface Mod {
    String getVersion();
}
