/*
 * Activates the abilities of a player's primary-gene strain by index and tracks their cooldowns.
 * use resolves the gene, strain and ability, then runs refuse's checks in order. Only when
 * activate returns true does it pay the cost through AbilityBudget, record a cooldown payload and
 * send that payload to the client. Cooldowns live in a static map keyed by server, then player
 * UUID, then strain-and-index key, which remaining and syncCooldowns read later. canPay and pay
 * use the same budget arithmetic, so the cost that is checked is the cost that is paid.
 */
package net.melrenex.mutagen.ability;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.melrenex.mutagen.data.MutagenPlayer;
import net.melrenex.mutagen.knowledge.MutagenKnowledge;
import net.melrenex.mutagen.network.MutagenNetwork;
import net.melrenex.mutagen.strain.Stage;
import net.melrenex.mutagen.strain.Strain;
import net.melrenex.mutagen.strain.Strains;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/** Activating the abilities of a player's primary gene. */
public final class AbilityUse {
    // Per server, then per player, keyed by strain and ability index.
    private static final Map<MinecraftServer, Map<UUID, Map<String, MutagenNetwork.AbilityUsedPayload>>> COOLDOWNS = new WeakHashMap<>();

    private AbilityUse() {}

    /** The abilities of the primary gene's strain. */
    public static List<Ability> available(class_3222 player) {
        var gene = MutagenPlayer.of(player).primary();
        // A missing gene or an unknown strain id yields an empty list rather than null.
        if (gene == null) return List.of();
        var strain = Strains.get(gene.strainId());
        return strain == null ? List.of() : strain.abilities();
    }

    /**
     * A missing gene, an unknown strain or an out-of-range index returns silently; only a refusal
     * from refuse produces a message.
     */
    public static void use(class_3222 player, int index) {
        var gene = MutagenPlayer.of(player).primary();
        if (gene == null) return;
        var strain = Strains.get(gene.strainId());
        if (strain == null) return;
        var abilities = strain.abilities();
        if (index < 0 || index >= abilities.size()) return;
        var ability = abilities.get(index);
        var stage = gene.stage();
        var refusal = refuse(player, strain, ability, stage, index);
        // The refusal is a translation key, sent to the player as a translatable message; nothing
        // else happens.
        if (refusal != null) {
            player.method_7353(class_2561.method_43471(refusal).method_27692(class_124.field_1061), true);
            return;
        }

        // Nothing is paid and no cooldown starts unless the ability took effect.
        if (!ability.activate(player, stage)) return;
        pay(player, ability.cost());

        // With a clock of 1000 and a cooldown of 40, readyAt is 1040. The payload keeps both
        // values so the remaining time can be worked out later against the clock.
        var readyAt = player.method_37908().method_8510() + ability.cooldown();
        var payload = new MutagenNetwork.AbilityUsedPayload(strain.id(), index, readyAt, ability.cooldown());
        // The inner maps are created on demand, and put replaces any earlier payload for the same
        // strain and index.
        COOLDOWNS.computeIfAbsent(player.field_13995, key -> new HashMap<>())
                .computeIfAbsent(player.method_5667(), key -> new HashMap<>())
                .put(key(strain, index), payload);
        MutagenNetwork.sendAbilityUsed(player, payload);
    }

    /** Re-sends this player's running cooldowns. */
    public static void syncCooldowns(class_3222 player) {
        var now = player.method_37908().method_8510();
        for (var payload : cooldowns(player).values()) {
            if (payload.remaining(now) > 0) MutagenNetwork.sendAbilityUsed(player, payload);
        }
    }

    /** Translation key of why the ability may not be used now, or null when it may. */
    private static @Nullable String refuse(class_3222 player, Strain strain, Ability ability, Stage stage, int index) {
        // The first failing check decides the message, so a dead player sees "unavailable" even
        // while cooling down. The cost check runs last.
        if (!player.method_5805() || player.method_7325()) return "mutagen.ability.unavailable";
        if (!ability.requirement().test(player)) return ability.requirement().key();
        if (!stage.atLeast(ability.minStage())) return "mutagen.ability.too_early";
        // Apex abilities need the strain fully researched.
        if (ability.apex() && MutagenKnowledge.get(player.field_13995).research(player.method_5667(), strain.id()) < 100) {
            return "mutagen.ability.needs_mastery";
        }
        if (remaining(player, strain, index) > 0) return "mutagen.ability.cooling_down";
        if (!canPay(player, ability.cost())) return "mutagen.ability.too_weak";
        return null;
    }

    public static long remaining(class_3222 player, int index) {
        // Resolves the current primary strain and reports 0 when there is no gene or strain.
        var gene = MutagenPlayer.of(player).primary();
        var strain = gene == null ? null : Strains.get(gene.strainId());
        return strain == null ? 0 : remaining(player, strain, index);
    }

    private static long remaining(class_3222 player, Strain strain, int index) {
        var payload = cooldowns(player).get(key(strain, index));
        return payload == null ? 0 : payload.remaining(player.method_37908().method_8510());
    }

    private static Map<String, MutagenNetwork.AbilityUsedPayload> cooldowns(class_3222 player) {
        // getOrDefault with empty immutable maps means a lookup never creates entries for an
        // unseen server or player.
        return COOLDOWNS.getOrDefault(player.field_13995, Map.of()).getOrDefault(player.method_5667(), Map.of());
    }

    /** Cooldowns are kept per ability, not per strain. */
    private static String key(Strain strain, int index) {
        // The strain id is followed by "#" and the index, so each ability of a strain keeps its
        // own entry.
        return strain.id() + "#" + index;
    }

    private static boolean canPay(class_3222 player, Ability.Cost cost) {
        // pay returns early on exactly this condition, so a player who passes here for that reason
        // is never charged.
        if (cost.isFree() || player.method_7337()) return true;
        var food = player.method_7344();
        // A cost part is only checked when positive. For example, with food 5, saturation 1.5 and
        // a hunger cost of 3: 1.5 comes from saturation and ceil(1.5) = 2 from food, leaving food
        // 3 and saturation 0.
        return (cost.hunger() <= 0 || AbilityBudget.food(food.method_7586(), food.method_7589(), cost.hunger()) != null)
                && (cost.health() <= 0 || AbilityBudget.healthAvailable(player.method_6032(), cost.health()));
    }

    private static void pay(class_3222 player, Ability.Cost cost) {
        if (cost.isFree() || player.method_7337()) return;

        if (cost.hunger() > 0) {
            var food = player.method_7344();
            var payment = AbilityBudget.food(food.method_7586(), food.method_7589(), cost.hunger());
            // If the activation left too little to pay with, the hunger part is skipped.
            if (payment != null) { // checked before activation; computed again since the ability may have changed it
                food.method_7581(payment.saturation());
                food.method_7580(payment.food());
            }
        }

        // With health 10 and a cost of 12 the result is 1; health already at 0 stays 0.
        if (cost.health() > 0) {
            // Never spent below one health.
            player.method_6033(AbilityBudget.healthAfter(player.method_6032(), cost.health()));
        }
    }
}
