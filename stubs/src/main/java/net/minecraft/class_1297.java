// Stand-in for Minecraft's Entity (class_1297): position, rotation, motion with block collision,
// fluid state, tags, fire and air.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2DoubleArrayMap;
import it.unimi.dsi.fastutil.objects.Object2DoubleMap;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class class_1297 {
    private final class_1299<?> type;
    private class_1937 level;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    public double field_6014;
    public double field_6036;
    public double field_5969;
    private float yRot;
    private float xRot;
    public float field_5982;
    public float field_6004;
    private class_243 deltaMovement = class_243.field_1353;
    private boolean onGround;
    public boolean field_5976;
    public boolean field_6037;
    public boolean field_6007;
    public int field_6012;
    public float field_6017;
    private boolean removed;
    private final Set<String> tags = new HashSet<>();
    private int remainingFireTicks;
    private int airSupply = 300;
    private boolean shiftKeyDown;
    private boolean swimming;
    private class_4050 pose = class_4050.field_18076;
    protected boolean wasTouchingWater;
    protected boolean wasEyeInWater;
    protected Object2DoubleMap<class_6862<class_3611>> fluidHeight = new Object2DoubleArrayMap<>(2);
    private final Set<class_6862<class_3611>> fluidOnEyes = new HashSet<>();

    public class_1297(class_1299<?> type, class_1937 level) {
        this.type = type;
        this.level = level;
    }

    /** getType */
    public class_1299<?> method_5864() {
        return type;
    }

    /** level */
    public class_1937 method_37908() {
        return level;
    }

    public void setLevel(class_1937 level) {
        this.level = level;
    }

    /** getUUID */
    public UUID method_5667() {
        return uuid;
    }

    /** setUUID */
    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    /** getX */
    public double method_23317() {
        return x;
    }

    /** getY */
    public double method_23318() {
        return y;
    }

    /** getZ */
    public double method_23321() {
        return z;
    }

    /** getY(scale): the height at this fraction of the body. */
    public double method_23323(double scale) {
        return y + method_17682() * scale;
    }

    /** position */
    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    /** blockPosition */
    public class_2338 method_24515() {
        return class_2338.method_49638(method_19538());
    }

    /** getEyePosition */
    public class_243 method_33571() {
        return new class_243(x, y + method_5751(), z);
    }

    /** getEyeHeight */
    public float method_5751() {
        return method_17682() * 0.85F;
    }

    /** setPos */
    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** teleportTo: moves at once, leaving no interpolation behind. */
    public void method_5859(double x, double y, double z) {
        method_5814(x, y, z);
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
    }

    /** getBbWidth */
    public float method_17681() {
        return type.method_17685();
    }

    /** getBbHeight */
    public float method_17682() {
        return type.method_17686();
    }

    /** getBoundingBox */
    public class_238 method_5829() {
        double half = method_17681() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + method_17682(), z + half);
    }

    /** getYRot */
    public float method_36454() {
        return yRot;
    }

    /** setYRot */
    public void method_36456(float yRot) {
        this.yRot = yRot;
    }

    /** getXRot */
    public float method_36455() {
        return xRot;
    }

    /** setXRot */
    public void method_36457(float xRot) {
        this.xRot = xRot;
    }

    /** getViewVector */
    public class_243 method_5828(float partialTick) {
        // partialTick is ignored and the current rotation is used, where the game blends from the
        // previous tick's rotation by that fraction.
        return class_243.method_1030(xRot, yRot);
    }

    /** getLookAngle */
    public class_243 method_5720() {
        return method_5828(1.0F);
    }

    /** getDeltaMovement */
    public class_243 method_18798() {
        return deltaMovement;
    }

    /** setDeltaMovement */
    public void method_18799(class_243 motion) {
        deltaMovement = motion;
    }

    /** setDeltaMovement */
    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    /** onGround */
    public boolean method_24828() {
        return onGround;
    }

    /** setOnGround */
    public void method_24830(boolean onGround) {
        this.onGround = onGround;
    }

    /** resetFallDistance */
    public void method_38785() {
        field_6017 = 0;
    }

    /** isAlive */
    public boolean method_5805() {
        return !removed;
    }

    /** isRemoved */
    public boolean method_31481() {
        return removed;
    }

    /** discard */
    public void method_31472() {
        removed = true;
    }

    /** isSpectator */
    public boolean method_7325() {
        return false;
    }

    /** isPickable */
    public boolean method_5863() {
        return false;
    }

    /** isAlliedTo: entities on no team are allied with nobody. */
    public boolean method_5722(class_1297 other) {
        return false;
    }

    /** distanceToSqr */
    public double method_5858(class_1297 other) {
        return method_19538().method_1025(other.method_19538());
    }

    /** getTags */
    public Set<String> method_5752() {
        return tags;
    }

    /** addTag */
    public boolean method_5780(String tag) {
        return tags.add(tag);
    }

    /** removeTag */
    public boolean method_5738(String tag) {
        return tags.remove(tag);
    }

    /** isShiftKeyDown */
    public boolean method_5715() {
        return shiftKeyDown;
    }

    /** setShiftKeyDown */
    public void method_5660(boolean down) {
        shiftKeyDown = down;
    }

    /** isSwimming */
    public boolean method_5681() {
        return swimming;
    }

    /** setSwimming */
    public void method_5796(boolean swimming) {
        this.swimming = swimming;
    }

    /** getPose */
    public class_4050 method_18376() {
        return pose;
    }

    /** setPose */
    public void method_18380(class_4050 pose) {
        this.pose = pose;
    }

    /** isPassenger: nothing rides in the stand-in. */
    public boolean method_5765() {
        return false;
    }

    /** isControlledByLocalInstance */
    public boolean method_5787() {
        return true;
    }

    /** isInWater */
    public boolean method_5799() {
        return wasTouchingWater;
    }

    /** isInWaterOrBubble */
    public boolean method_5816() {
        // Same as isInWater; the game's version also counts bubble columns, and this one does not.
        return wasTouchingWater;
    }

    /** isInWaterOrRain */
    public boolean method_5637() {
        return wasTouchingWater || level.method_8520(method_24515()) || level.method_8520(method_24515().method_10084());
    }

    /** isUnderWater */
    public boolean method_5869() {
        return wasEyeInWater;
    }

    /** isInLava: the stand-in world has no lava. */
    public boolean method_5771() {
        return false;
    }

    /** getAirSupply */
    public int method_5669() {
        return airSupply;
    }

    /** setAirSupply */
    public void method_5855(int air) {
        airSupply = air;
    }

    /** getMaxAirSupply */
    public int method_5748() {
        return 300;
    }

    /** igniteForSeconds */
    public void method_5639(float seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20));
    }

    /** getRemainingFireTicks */
    public int method_20802() {
        return remainingFireTicks;
    }

    /** isOnFire */
    public boolean method_5809() {
        return remainingFireTicks > 0;
    }

    /** hurt: plain entities take no damage. */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /** damageSources */
    public class_8109 method_48923() {
        return level.method_48963();
    }

    /** moveRelative: adds the input, turned by the yaw and scaled to the speed, to the motion. */
    public void method_5724(float speed, class_243 input) {
        double length = input.method_1027();
        if (length < 1.0E-7) return;
        class_243 scaled = (length > 1.0 ? input.method_1029() : input).method_1021(speed);
        double sin = Math.sin(yRot * (Math.PI / 180));
        double cos = Math.cos(yRot * (Math.PI / 180));
        method_18799(deltaMovement.method_1031(scaled.field_1352 * cos - scaled.field_1350 * sin, scaled.field_1351,
                scaled.field_1350 * cos + scaled.field_1352 * sin));
    }

    /** move: moves by the offset, stopped by solid blocks one axis at a time. */
    public void method_5784(class_1313 type, class_243 offset) {
        // Unlike the game, the axes always go y, x, z and there is no stepping up onto blocks; the
        // game moves along the larger horizontal axis first and lets entities climb their step
        // height.
        class_238 box = method_5829();
        double dy = level.clampMove(box, 1, offset.field_1351);
        box = box.method_989(0, dy, 0);
        double dx = level.clampMove(box, 0, offset.field_1352);
        box = box.method_989(dx, 0, 0);
        double dz = level.clampMove(box, 2, offset.field_1350);
        field_5976 = dx != offset.field_1352 || dz != offset.field_1350;
        onGround = offset.field_1351 < 0 && dy != offset.field_1351;
        if (dy != offset.field_1351) field_6017 = 0;
        else if (dy < 0) field_6017 -= (float) dy;
        method_5814(x + dx, y + dy, z + dz);
        method_18800(dx != offset.field_1352 ? 0 : deltaMovement.field_1352, dy != offset.field_1351 ? 0 : deltaMovement.field_1351,
                dz != offset.field_1350 ? 0 : deltaMovement.field_1350);
    }

    /** tick */
    public void method_5773() {
        method_5670();
        // The game's Entity.tick only runs baseTick, but here every entity also moves by its
        // motion and then takes drag and gravity: a motion of (0, 0, 0) becomes (0, -0.04, 0)
        // after one tick, and (1, 0, 0) in open air becomes (0.99, -0.04, 0).
        method_5784(class_1313.field_6308, deltaMovement);
        method_18799(deltaMovement.method_18805(0.99, 0.98, 0.99).method_1031(0, -0.04, 0));
    }

    /** baseTick: the fluid state, fire and the tick count. */
    public void method_5670() {
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
        field_5982 = yRot;
        field_6004 = xRot;
        updateFluidState();
        if (remainingFireTicks > 0) {
            if (wasTouchingWater) remainingFireTicks = 0;
            else if (--remainingFireTicks % 20 == 0) method_5643(method_48923().onFire(), 1.0F);
        }
        field_6012++;
    }

    /** Reads the water around the body into the cached fluid state. */
    protected void updateFluidState() {
        // Only water is measured and its current never pushes the entity, where the game also
        // checks lava and adds the flow to the motion.
        double height = level.waterHeight(method_5829());
        fluidHeight.clear();
        fluidOnEyes.clear();
        wasTouchingWater = height > 0;
        if (wasTouchingWater) fluidHeight.put(class_3486.field_15517, height);
        wasEyeInWater = level.block(class_2338.method_49638(method_33571())).water();
        if (wasEyeInWater) fluidOnEyes.add(class_3486.field_15517);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + method_5864() + " at " + method_19538() + "]";
    }
}
