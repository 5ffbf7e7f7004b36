/*
 * Defines the four payloads with their wire codecs and registers who handles them. On the server,
 * a join hook sends the player's genes, research and running cooldowns, and a receiver turns each
 * UseAbilityPayload into AbilityUse.use. AbilityUsed payloads go back to that player's client. The
 * client's receivers store genes, research and cooldown starts. Every receiver hands its work to
 * context.queue, so state changes run on the game thread and not on the network thread.
 */
package net.melrenex.mutagen.network;

import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.networking.NetworkManager;

import java.util.HashMap;
import java.util.Map;

import net.melrenex.mutagen.Mutagen;
import net.melrenex.mutagen.ability.AbilityUse;
import net.melrenex.mutagen.client.ClientAbilities;
import net.melrenex.mutagen.data.MutagenData;
import net.melrenex.mutagen.data.MutagenPlayer;
import net.melrenex.mutagen.knowledge.ClientKnowledge;
import net.melrenex.mutagen.knowledge.MutagenKnowledge;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** The payloads between the server and its players' clients. */
public final class MutagenNetwork {
    private MutagenNetwork() {
    }

    /** A player's genes, sent to that player's client. */
    public record GenesPayload(MutagenData data) implements class_8710 {
        public static final class_8710.class_9154<GenesPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655(Mutagen.MOD_ID, "genes"));
        public static final class_9139<class_9129, GenesPayload> CODEC = class_8710.method_56484(
                (payload, buffer) -> payload.data.write(buffer), buffer -> new GenesPayload(MutagenData.read(buffer)));

        @Override
        public class_8710.class_9154<GenesPayload> method_56479() {
            return TYPE;
        }
    }

    /** A player's research of each strain, sent to that player's client. */
    public record KnowledgePayload(Map<class_2960, Float> research) implements class_8710 {
        public static final class_8710.class_9154<KnowledgePayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655(Mutagen.MOD_ID, "knowledge"));
        public static final class_9139<class_9129, KnowledgePayload> CODEC = class_8710.method_56484(KnowledgePayload::write, KnowledgePayload::read);

        private void write(class_2540 buffer) {
            // Writes the size first, then a strain id and a float for each entry in the map's
            // iteration order; read() rebuilds a HashMap, so the order carries no meaning.
            buffer.method_10804(research.size());
            research.forEach((strain, value) -> buffer.method_10812(strain).writeFloat(value));
        }

        private static KnowledgePayload read(class_2540 buffer) {
            Map<class_2960, Float> research = new HashMap<>();
            // Counts down from the sent size, reading one id and one float per step; if an id
            // repeats, the later value wins.
            for (int i = buffer.method_10816(); i > 0; i--) research.put(buffer.method_10810(), buffer.readFloat());
            return new KnowledgePayload(research);
        }

        @Override
        public class_8710.class_9154<KnowledgePayload> method_56479() {
            return TYPE;
        }
    }

    /** The client asks to use the ability at this index of its primary gene's strain. */
    public record UseAbilityPayload(int index) implements class_8710 {
        public static final class_8710.class_9154<UseAbilityPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655(Mutagen.MOD_ID, "use_ability"));
        public static final class_9139<class_9129, UseAbilityPayload> CODEC = class_8710.method_56484(
                (payload, buffer) -> buffer.method_10804(payload.index), buffer -> new UseAbilityPayload(buffer.method_10816()));

        @Override
        public class_8710.class_9154<UseAbilityPayload> method_56479() {
            return TYPE;
        }
    }

    /** An ability was used: its cooldown runs until {@code readyAt}, {@code duration} ticks in all. */
    public record AbilityUsedPayload(class_2960 strain, int index, long readyAt, int duration) implements class_8710 {
        public static final class_8710.class_9154<AbilityUsedPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655(Mutagen.MOD_ID, "ability_used"));
        public static final class_9139<class_9129, AbilityUsedPayload> CODEC = class_8710.method_56484(
                (payload, buffer) -> buffer.method_10812(payload.strain).method_10804(payload.index).writeLong(payload.readyAt).method_10804(payload.duration),
                buffer -> new AbilityUsedPayload(buffer.method_10810(), buffer.method_10816(), buffer.readLong(), buffer.method_10816()));

        /** Ticks left at this game time, never below zero. */
        public long remaining(long now) {
            // With readyAt 1200, a time of 1150 leaves 50 ticks, and a time of 1300 gives 0 rather
            // than -100.
            return Math.max(0, readyAt - now);
        }

        @Override
        public class_8710.class_9154<AbilityUsedPayload> method_56479() {
            return TYPE;
        }
    }

    /**
     * Server side: a joining player's client gets their genes, research and running cooldowns; a use
     * payload uses the ability.
     */
    public static void init() {
        PlayerEvent.PLAYER_JOIN.register(MutagenNetwork::sync);
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, UseAbilityPayload.TYPE, UseAbilityPayload.CODEC,
                (payload, context) -> context.queue(() -> AbilityUse.use((class_3222) context.getPlayer(), payload.index())));
    }

    public static void sendAbilityUsed(class_3222 player, AbilityUsedPayload payload) {
        NetworkManager.sendToPlayer(player, payload);
    }

    /** Client side: the client keeps what it is sent. */
    public static void initClient() {
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, GenesPayload.TYPE, GenesPayload.CODEC,
                (payload, context) -> context.queue(() -> MutagenPlayer.receive(context.getPlayer().method_5667(), payload.data())));
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, KnowledgePayload.TYPE, KnowledgePayload.CODEC,
                (payload, context) -> context.queue(() -> ClientKnowledge.receive(payload.research())));
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, AbilityUsedPayload.TYPE, AbilityUsedPayload.CODEC,
                (payload, context) -> context.queue(() -> ClientAbilities.startCooldown(payload)));
    }

    private static void sync(class_3222 player) {
        // Genes and research are sent in full on each join, and the client replaces what it held
        // before.
        NetworkManager.sendToPlayer(player, new GenesPayload(MutagenPlayer.of(player)));
        NetworkManager.sendToPlayer(player, new KnowledgePayload(MutagenKnowledge.get(player.field_13995).research(player.method_5667())));
        AbilityUse.syncCooldowns(player);
    }
}
