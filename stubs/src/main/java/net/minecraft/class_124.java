// Stand-in for Minecraft's ChatFormatting (class_124): the named text colours the mod uses.
package net.minecraft;

/**
 * Only six colours; the game's ChatFormatting also has the rest plus style codes such as bold and
 * reset.
 */
public enum class_124 {
    field_1075("aqua"),
    field_1060("green"),
    field_1054("yellow"),
    field_1065("gold"),
    field_1061("red"),
    field_1080("gray");

    private final String colourName;

    class_124(String colourName) {
        this.colourName = colourName;
    }

    /** getName */
    public String method_537() {
        return colourName;
    }
}
