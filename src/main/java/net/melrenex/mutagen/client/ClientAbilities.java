package net.melrenex.mutagen.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.melrenex.mutagen.ability.Ability;
import net.melrenex.mutagen.ability.AbilityBudget;
import net.melrenex.mutagen.data.MutagenData;
import net.melrenex.mutagen.data.MutagenPlayer;
import net.melrenex.mutagen.knowledge.ClientKnowledge;
import net.melrenex.mutagen.network.MutagenNetwork;
import net.melrenex.mutagen.strain.Stage;
import net.melrenex.mutagen.strain.Strain;
import net.melrenex.mutagen.strain.Strains;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;

/**
 * Client-side view of the active strain's abilities and their cooldowns.
 * Built on demand from the local player's current gene.
 */
@Environment(EnvType.CLIENT)
public final class ClientAbilities {

    /** One ability entry with its list index and unlock state. */
    public record Slot(int index, Ability ability, boolean unlocked) {
        /** @return the underlying ability */
        public @Nullable Ability abilityOrNull() { return ability; }
    }

    /**
     * Keyed by strain and index, so a cooldown never shows on another strain's slot with the same
     * index.
     */
    private static final Map<CooldownKey, MutagenNetwork.AbilityUsedPayload> COOLDOWNS = new HashMap<>();
    /**
     * Compared by identity, not equals, to detect a new connection.
     */
    private static @Nullable Object connection;

    private ClientAbilities() {}

    /** The live ability list with unlock state for the current strain. */
    public static List<Slot> slots() {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null) return List.of();
        MutagenData.Gene gene = MutagenPlayer.of(player).primary();
        if (gene == null) return List.of();
        Strain strain = Strains.get(gene.strainId());
        if (strain == null) return List.of();

        Stage stage = gene.stage();
        // Research of 100 or more counts as mastery, which apex abilities require.
        boolean mastered = ClientKnowledge.research(strain.id()) >= 100f;
        List<Slot> slots = new ArrayList<>();
        List<Ability> list = strain.abilities();
        for (int i = 0; i < list.size(); i++) {
            Ability ability = list.get(i);
            // Creative players can always afford the cast; otherwise both the
            // hunger and the health cost must be payable.
            boolean affordable = player.method_7337() || AbilityBudget.food(player.method_7344().method_7586(),
                    player.method_7344().method_7589(), ability.cost().hunger()) != null
                    && AbilityBudget.healthAvailable(player.method_6032(), ability.cost().health());
            // Every check must pass, and requirement().test only runs once the cheaper checks
            // before it are true.
            boolean unlocked = player.method_5805() && !player.method_7325() && affordable
                    && stage.atLeast(ability.minStage())
                    && (!ability.apex() || mastered)
                    && ability.requirement().test(player);
            slots.add(new Slot(i, ability, unlocked));
        }
        return slots;
    }

    /**
     * Maps a key-bound hotbar slot to the ability's list index, skipping
     * the strain's apex.
     */
    public static int indexForKey(int keySlot) {
        // Example: abilities [A, apex B, C] give key 0 -> 0, key 1 -> 2, key 2 -> -1. A negative
        // key also yields -1.
        int seen = 0;
        for (Slot slot : slots()) {
            if (slot.ability().apex()) continue;
            if (seen == keySlot) return slot.index();
            seen++;
        }
        return -1; // key-bound slot is empty for this strain
    }

    /** The ability's list index flagged {@code apex}, or -1 if none. */
    public static int apexIndex() {
        // Only the first apex in list order is returned.
        for (Slot slot : slots()) if (slot.ability().apex()) return slot.index();
        return -1;
    }

    /** Records a cooldown for the strain and index it names. */
    public static void startCooldown(MutagenNetwork.AbilityUsedPayload used) {
        // Checked before storing, so an entry from this connection is not wiped by a later check.
        checkConnection(class_310.method_1551());
        COOLDOWNS.put(new CooldownKey(used.strain(), used.index()), used);
    }

    /** @return 0..1 remaining cooldown fraction for the ability at this list index */
    public static float cooldownFraction(int index) {
        class_310 mc = class_310.method_1551();
        var used = cooldown(mc, index);
        // A duration of zero or less returns 0 instead of dividing by it.
        if (mc.field_1687 == null || used == null || used.duration() <= 0) return 0f;
        return (float) used.remaining(mc.field_1687.method_8510()) / used.duration();
    }

    /** @return whole seconds remaining on the ability at this list index, or 0 */
    public static int cooldownSeconds(int index) {
        class_310 mc = class_310.method_1551();
        var used = cooldown(mc, index);
        if (mc.field_1687 == null || used == null) return 0;
        // Rounds up: 21 remaining gives 2, 20 gives 1, 1 gives 1, 0 gives 0.
        return (int) ((used.remaining(mc.field_1687.method_8510()) + 19L) / 20L);
    }

    private static @Nullable MutagenNetwork.AbilityUsedPayload cooldown(class_310 mc, int index) {
        checkConnection(mc);
        class_746 player = mc.field_1724;
        MutagenData.Gene gene = player == null ? null : MutagenPlayer.of(player).primary();
        // Looks up only the current primary strain; entries for other strains stay stored but are
        // not shown.
        return gene == null ? null : COOLDOWNS.get(new CooldownKey(gene.strainId(), index));
    }

    // Cooldowns are dropped whenever the client's connection changes.
    private static void checkConnection(class_310 mc) {
        Object current = mc.method_1562();
        // A null connection on both sides leaves the map as it is.
        if (connection != current) {
            COOLDOWNS.clear();
            connection = current;
        }
    }

    private record CooldownKey(class_2960 strain, int index) {}
}
