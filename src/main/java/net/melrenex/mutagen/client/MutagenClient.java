/*
 * Sets up the client. It registers the client payload receivers, five key mappings and a HUD
 * renderer, and starts the update and support notices. On each client tick, every queued press of
 * the three slot keys and the apex key becomes a use-ability payload, and the vision key toggles
 * mob vision. The HUD lists the primary strain's abilities together with their cooldowns.
 */
package net.melrenex.mutagen.client;

import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.melrenex.mutagen.network.MutagenNetwork;
import net.melrenex.mutagen.update.SupportNotifier;
import net.melrenex.mutagen.update.UpdateChecker;
import net.melrenex.mutagen.update.UpdateNotifier;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/** The client start, called by each platform's client entrypoint after the common one. */
@Environment(EnvType.CLIENT)
public final class MutagenClient {
    private static final String CATEGORY = "key.categories.mutagen";
    // GLFW key codes: R, G, H for the slots, V for the apex.
    private static final class_304[] SLOT_KEYS = {
            new class_304("key.mutagen.ability_1", 82, CATEGORY),
            new class_304("key.mutagen.ability_2", 71, CATEGORY),
            new class_304("key.mutagen.ability_3", 72, CATEGORY)};
    private static final class_304 APEX_KEY = new class_304("key.mutagen.apex_ability", 86, CATEGORY);
    private static final class_304 VISION_KEY = new class_304("key.mutagen.mob_vision", 66, CATEGORY); // B

    private MutagenClient() {
    }

    public static void init() {
        MutagenNetwork.initClient();
        for (class_304 key : SLOT_KEYS) KeyMappingRegistry.register(key);
        KeyMappingRegistry.register(APEX_KEY);
        KeyMappingRegistry.register(VISION_KEY);
        ClientTickEvent.CLIENT_POST.register(client -> {
            // Keys are positional: key 0..2 is turned into an ability index by
            // ClientAbilities.indexForKey, and use() is called once for each time method_1436
            // returns true this tick, so several presses between ticks each send a payload.
            for (int slot = 0; slot < SLOT_KEYS.length; slot++) {
                while (SLOT_KEYS[slot].method_1436()) use(ClientAbilities.indexForKey(slot));
            }
            while (APEX_KEY.method_1436()) use(ClientAbilities.apexIndex());
            while (VISION_KEY.method_1436()) MobVision.toggle(client);
        });
        ClientTickEvent.CLIENT_POST.register(MobVision::tick);
        ClientGuiEvent.RENDER_HUD.register(MutagenClient::renderHud);
        UpdateChecker.start();
        UpdateNotifier.init();
        SupportNotifier.init();
    }

    public static void registerScreens() {
        // The machine menus are left out of the build, so there is no screen to register.
    }

    /** An empty slot (-1) sends nothing. */
    private static void use(int index) {
        if (index >= 0) NetworkManager.sendToServer(new MutagenNetwork.UseAbilityPayload(index));
    }

    /** One line per ability of the primary strain, with a bar under each running cooldown. */
    private static void renderHud(class_332 graphics, class_9779 deltaTracker) {
        // Lines start 4 pixels from the top and step down 12 each, so the first three abilities
        // sit at y 4, 16 and 28.
        int y = 4;
        for (ClientAbilities.Slot slot : ClientAbilities.slots()) {
            // A locked ability keeps its name inside the mutagen.hud.locked text, and a running
            // cooldown then wraps that whole line again.
            class_2561 line = slot.unlocked() ? slot.ability().name()
                    : class_2561.method_43469("mutagen.hud.locked", slot.ability().name());
            int seconds = ClientAbilities.cooldownSeconds(slot.index());
            if (seconds > 0) {
                line = class_2561.method_43469("mutagen.hud.cooldown", line, seconds);
                // The bar is drawn one pixel tall under the text at y + 10 and is at most 60 wide;
                // a fraction of 0.25 draws from x 4 to x 19.
                graphics.method_25294(4, y + 10, 4 + Math.round(60 * ClientAbilities.cooldownFraction(slot.index())), y + 11, 0xFFFFFFFF);
            }
            graphics.method_51439(class_310.method_1551().field_1772, line, 4, y, slot.unlocked() ? 0xFFFFFF : 0x808080, true);
            y += 12;
        }
    }
}
