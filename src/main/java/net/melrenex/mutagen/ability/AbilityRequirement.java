package net.melrenex.mutagen.ability;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Locale;

import net.minecraft.class_1657;
import net.minecraft.class_1937;

/** What an ability needs of the player's surroundings to be used at all. */
public enum AbilityRequirement {
    ANY,
    WATER,
    DRY,
    AIRBORNE,
    GROUND,
    NETHER,
    /** A light level of seven or less at the player's position. */
    DARK;

    /**
     * Names are read in any case and written in lower case, so "dark" and "DARK" both decode to
     * DARK.
     */
    public static final Codec<AbilityRequirement> CODEC = Codec.STRING.comapFlatMap(name -> {
        try { return DataResult.success(valueOf(name.toUpperCase(Locale.ROOT))); }
        catch (IllegalArgumentException e) { return DataResult.error(() -> "Unknown ability requirement: " + name); }
    }, value -> value.name().toLowerCase(Locale.ROOT));

    /** Translation key of the refusal shown when the requirement is not met. */
    public String key() {
        // WATER, for example, gives "mutagen.ability.requires.water".
        return "mutagen.ability.requires." + name().toLowerCase(Locale.ROOT);
    }

    public boolean test(class_1657 player) {
        // The argument order must match allows: submerged, rain, on ground, nether, light.
        return allows(player.method_5799(),
                player.method_37908().method_8520(player.method_24515()),
                player.method_24828(),
                player.method_37908().method_27983().equals(class_1937.field_25180),
                player.method_37908().method_22339(player.method_24515()));
    }

    /** The rule itself, without a player in it, so it can be reasoned about on its own. */
    public boolean allows(boolean submerged, boolean rain, boolean onGround, boolean nether, int light) {
        return switch (this) {
            case ANY -> true;
            case WATER -> submerged;
            // Rain matters only here, and being submerged fails DRY, AIRBORNE and GROUND alike.
            case DRY -> !submerged && !rain;
            case AIRBORNE -> !onGround && !submerged;
            case GROUND -> onGround && !submerged;
            case NETHER -> nether;
            // A light level of exactly seven still counts as dark.
            case DARK -> light <= 7;
        };
    }
}
