// Stand-in for Minecraft's ServerData (class_642): a multiplayer server entry.
package net.minecraft;

public class class_642 {
    public String field_3752;
    /** ip */
    public String field_3761;

    public class_642(String name, String ip) {
        this.field_3752 = name;
        this.field_3761 = ip;
    }
}
