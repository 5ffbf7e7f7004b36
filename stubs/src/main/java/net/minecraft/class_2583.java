// Stand-in for Minecraft's Style (class_2583): colour, bold, click and hover of a text component.
package net.minecraft;

public record class_2583(class_124 colour, Boolean bold, class_2558 click, class_2568 hover) {
    /** EMPTY */
    public static final class_2583 field_24360 = new class_2583(null, null, null, null);

    /** withColor */
    public class_2583 method_10977(class_124 colour) {
        return new class_2583(colour, bold, click, hover);
    }

    /** withBold */
    public class_2583 method_30938(boolean bold) {
        // Takes a primitive boolean, so bold cannot go back to unset as Minecraft's withBold(null)
        // allows.
        return new class_2583(colour, bold, click, hover);
    }

    /** withClickEvent */
    public class_2583 method_10958(class_2558 click) {
        return new class_2583(colour, bold, click, hover);
    }

    /** withHoverEvent */
    public class_2583 method_10949(class_2568 hover) {
        return new class_2583(colour, bold, click, hover);
    }

    /** applyTo: this style's set parts over the parent's. */
    public class_2583 method_27702(class_2583 parent) {
        return new class_2583(colour != null ? colour : parent.colour, bold != null ? bold : parent.bold,
                click != null ? click : parent.click, hover != null ? hover : parent.hover);
    }
}
