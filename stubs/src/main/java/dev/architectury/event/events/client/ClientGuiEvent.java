// Stand-in for Architectury API's ClientGuiEvent: drawing the HUD over each frame.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;

import net.minecraft.class_332;
import net.minecraft.class_9779;

public interface ClientGuiEvent {
    Event<RenderHud> RENDER_HUD = Event.of(RenderHud.class);

    interface RenderHud {
        void renderHud(class_332 graphics, class_9779 deltaTracker);
    }
}
