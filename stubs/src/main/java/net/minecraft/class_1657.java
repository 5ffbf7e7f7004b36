// Stand-in for Minecraft's Player (class_1657): game mode, abilities, food, messages and its travel step.
package net.minecraft;

import dev.architectury.event.events.common.TickEvent;

public abstract class class_1657 extends class_1309 {
    private final class_1656 abilities = new class_1656();
    private final class_1702 foodData = new class_1702();
    private class_1934 gameMode = class_1934.field_9215;

    protected class_1657(class_1937 level) {
        super(class_1299.field_6097, level);
    }

    /** getAbilities */
    public class_1656 method_31549() {
        return abilities;
    }

    /** onUpdateAbilities: a landed player who may no longer fly stops flying. */
    public void method_7355() {
        if (!abilities.field_7478) abilities.field_7479 = false;
    }

    /** getFoodData */
    public class_1702 method_7344() {
        return foodData;
    }

    /** causeFoodExhaustion */
    public void method_7322(float exhaustion) {
        if (!method_7337() && !method_7325()) foodData.method_7583(exhaustion);
    }

    public class_1934 gameMode() {
        return gameMode;
    }

    /** setGameMode: creative and spectator players may fly, the others may not. */
    public void method_7336(class_1934 mode) {
        gameMode = mode;
        abilities.field_7478 = mode == class_1934.field_9220 || mode == class_1934.field_9219;
        if (mode == class_1934.field_9219) abilities.field_7479 = true;
        method_7355();
    }

    /** isCreative */
    public boolean method_7337() {
        return gameMode == class_1934.field_9220;
    }

    @Override
    public boolean method_7325() {
        return gameMode == class_1934.field_9219;
    }

    /** canHarmPlayer: players on no team may harm each other. */
    public boolean method_7256(class_1657 other) {
        // Always true here; in Minecraft players on the same team with friendly fire off cannot
        // harm each other.
        return true;
    }

    /** displayClientMessage: to chat, or to the action bar. */
    public abstract void method_7353(class_2561 message, boolean actionBar);

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Creative and spectator players take no damage at all here; in Minecraft damage that
        // bypasses invulnerability, such as the void, still reaches them.
        return !method_7337() && !method_7325() && super.method_5643(source, amount);
    }

    /** A player's body stays in the world when it dies. */
    @Override
    protected void die(class_1282 source) {
    }

    @Override
    protected boolean flying() {
        return abilities.field_7479;
    }

    @Override
    protected float flyingSpeed() {
        return abilities.method_7252();
    }

    /** travel */
    @Override
    public void method_6091(class_243 input) {
        super.method_6091(input);
    }

    /** tick, between the tick events that Architectury fires for players. */
    @Override
    public void method_5773() {
        TickEvent.PLAYER_PRE.invoker().tick(this);
        super.method_5773();
        foodData.method_7588();
        TickEvent.PLAYER_POST.invoker().tick(this);
    }

    /** Copies what the server keeps in step for its client: the player's state after a server tick. */
    void mirror(class_1657 from) {
        method_5826(from.method_5667());
        method_5814(from.method_23317(), from.method_23318(), from.method_23321());
        field_6014 = from.field_6014;
        field_6036 = from.field_6036;
        field_5969 = from.field_5969;
        method_36456(from.method_36454());
        method_36457(from.method_36455());
        field_5982 = from.field_5982;
        field_6004 = from.field_6004;
        field_6283 = from.field_6283;
        field_6220 = from.field_6220;
        field_6241 = from.field_6241;
        field_6259 = from.field_6259;
        method_18799(from.method_18798());
        method_24830(from.method_24828());
        method_5796(from.method_5681());
        method_5660(from.method_5715());
        field_6012 = from.field_6012;
        field_6017 = from.field_6017;
        method_6033(from.method_6032());
        method_5855(from.method_5669());
        abilities.copyFrom(from.abilities);
        foodData.copyFrom(from.foodData);
        gameMode = from.gameMode;
        method_6026().clear();
        from.method_6026().forEach(effect -> method_6092(effect.copy()));
        setSwimAmounts(from.method_6024(1), from.method_6024(0));
        updateFluidState();
    }
}
