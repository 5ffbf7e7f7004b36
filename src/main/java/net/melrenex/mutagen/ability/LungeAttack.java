package net.melrenex.mutagen.ability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.melrenex.mutagen.data.MutagenPlayer;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** The landing of a lunge: damage is dealt when the body actually meets the target. */
public final class LungeAttack {
    /**
     * The deadline is in the same time units as the tick check, and the strain is compared again
     * at contact.
     */
    private record Pending(UUID target, class_2960 strain, long deadline, float damage) {}

    // Pending lunges per server, keyed by the lunging player.
    private static final Map<MinecraftServer, Map<UUID, Pending>> CASTS = new WeakHashMap<>();

    private LungeAttack() {}

    /**
     * A new lunge replaces any pending one for the same player.
     */
    public static void start(class_3222 player, class_1309 target, float damage) {
        var gene = MutagenPlayer.of(player).primary();
        if (gene == null) return;
        // The lunge stays open for 20 time units after it starts.
        CASTS.computeIfAbsent(player.field_13995, key -> new HashMap<>())
                .put(player.method_5667(), new Pending(target.method_5667(), gene.strainId(), player.method_37908().method_8510() + 20, damage));
    }

    /** Each tick: has the body met the target, and still the same strain? */
    public static void tick(class_3222 player) {
        var casts = CASTS.get(player.field_13995);
        if (casts == null) return;
        long now = player.method_37908().method_8510();
        // Expired lunges of every player on this server are swept here. A deadline equal to now is
        // still live.
        casts.values().removeIf(pending -> pending.deadline < now);

        var pending = casts.get(player.method_5667());
        if (pending == null) return;

        var gene = MutagenPlayer.of(player).primary();
        var entity = player.method_51469().method_14190(pending.target);
        // Any of these failures drops the lunge at once instead of waiting for the deadline.
        if (!player.method_5805() || gene == null || !gene.strainId().equals(pending.strain) || !(entity instanceof class_1309 target) || !target.method_5805()) {
            casts.remove(player.method_5667());
            return;
        }

        // Contact reach grows with both bodies' widths, capped at three blocks.
        double reach = Math.min(3.0, 1.0 + (player.method_17681() + target.method_17681()) * 0.5);
        // The target rule is applied again at contact. An ineligible target is not hit, but the
        // lunge stays pending until its deadline.
        if (player.method_5829().method_1014(0.3).method_994(target.method_5829())
                && AbilityTargets.valid(player, target, reach)) {
            // The lunge is removed before damage so it can land only once.
            casts.remove(player.method_5667());
            target.method_5643(player.method_48923().method_48802(player), pending.damage);
        }
    }
}
