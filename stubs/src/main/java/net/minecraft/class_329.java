// Stand-in for Minecraft's Gui (class_329): the chat and the action bar, printed to standard output.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_329 {
    private final class_338 chat = new class_338();
    private final List<class_2561> overlayMessages = new ArrayList<>();

    /** getChat */
    public class_338 method_1743() {
        return chat;
    }

    /** setOverlayMessage: the action bar. */
    public void method_1758(class_2561 message, boolean animate) {
        // The animate flag is ignored; in Minecraft it makes the action bar text cycle colours.
        overlayMessages.add(message);
        System.out.println("[ACTION BAR] " + message.getString());
    }

    /** The action bar messages shown so far, oldest first. */
    public List<class_2561> overlayMessages() {
        return overlayMessages;
    }
}
