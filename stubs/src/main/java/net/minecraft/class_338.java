// Stand-in for Minecraft's ChatComponent (class_338): the chat, printed to standard output.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    private final List<class_2561> messages = new ArrayList<>();

    /** addMessage */
    public void method_1812(class_2561 message) {
        messages.add(message);
        System.out.println("[CHAT] " + message.getString());
    }

    /** The messages shown so far, oldest first. */
    public List<class_2561> messages() {
        return messages;
    }
}
