package net.melrenex.mutagen.client.body;

/** Movement state for players rendered as non-human creatures. */
public final class CreatureKinematics {

    private CreatureKinematics() {
    }

    /**
     * Any other kind takes the humanoid branches: the body follows the head yaw and uses the head
     * pitch.
     */
    public static boolean nonHuman(String kind) {
        return switch (kind) {
            case "wolf", "spider", "cave_spider", "creeper", "guardian", "bee", "phantom", "blaze" -> true;
            default -> false;
        };
    }

    /**
     * Per-player movement state, advanced once per tick and read by whatever
     * renders this player as a creature.
     */
    public static final class State {

        /** The tick this state was last advanced for (idempotency). */
        public int tick = Integer.MIN_VALUE;

        public float bodyYaw, bodyYawOld, pitch, pitchOld;
        public float walkPosition, walkSpeed, walkSpeedOld;
        public float tail, tailOld, spikes = 1f, spikesOld = 1f;
        /** 0..1: how fully in flight — landing and taking off blend rather
         * than snapping the pose. */
        public float airborne, airborneOld;

        /**
         * It starts at the still-in-water spin rate.
         */
        private float tailSpeed = 0.125f;
        /**
         * It starts null, so the first advance is always fresh.
         */
        private String form;

        public State(float bodyYaw) {
            this.bodyYawOld = bodyYaw;
            this.bodyYaw = bodyYaw;
        }

        /**
         * Advances exactly one tick from the player's live movement. The
         * offsets are this tick's displacement. A new form, a gap in ticks or
         * a large jump snaps rather than easing in.
         */
        public void advance(String kind, int worldTick, double moveX, double moveY, double moveZ,
                boolean swimming, boolean onGround, float headYaw, float headPitch) {
            // A repeated call in the same tick does nothing, but a form change within the tick
            // advances again.
            if (worldTick == this.tick && kind.equals(this.form)) return;
            // The subtraction is done in long so far-apart ticks cannot overflow. A squared
            // displacement of 16 is 4 blocks in one tick.
            boolean fresh = !kind.equals(this.form) || this.tick == Integer.MIN_VALUE
                    || worldTick < this.tick || (long) worldTick - this.tick > 5L
                    || moveX * moveX + moveY * moveY + moveZ * moveZ > 16.0;
            this.form = kind;
            this.tick = worldTick;
            // The previous values are saved before any update, so interpolation spans exactly one
            // tick.
            this.bodyYawOld = this.bodyYaw;
            this.pitchOld = this.pitch;
            this.walkSpeedOld = this.walkSpeed;
            this.tailOld = this.tail;
            this.spikesOld = this.spikes;
            this.airborneOld = this.airborne;

            // Anything off the ground and out of water is in the air; the
            // blend keeps takeoff and landing from popping the pose.
            float flying = (!onGround && !swimming) ? 1f : 0f;
            // A fresh start sets old and new equal, so nothing blends from a stale value.
            if (fresh) {
                this.airborneOld = flying;
                this.airborne = flying;
            } else {
                // This eases 35% per tick: starting from 0 it reaches 0.35, then 0.5775.
                this.airborne += (flying - this.airborne) * 0.35f;
            }
            // Snapping to exactly 0 or 1 lets the rest pose reach its endpoints.
            if (this.airborne < 0.001f) this.airborne = 0f;
            if (this.airborne > 0.999f) this.airborne = 1f;

            if (fresh) { // no trusted displacement for this one tick
                moveX = 0;
                moveY = 0;
                moveZ = 0;
            }

            double step = Math.sqrt(moveX * moveX + moveZ * moveZ);
            double speed3 = Math.sqrt(moveX * moveX + moveY * moveY + moveZ * moveZ);
            boolean turns = nonHuman(kind) && !kind.equals("creeper") && !kind.equals("blaze");

            // Body yaw chases the travel direction (or the head while still);
            // a wolf turns faster than the others.
            float target = turns && step > 0.005
                    ? (float) Math.toDegrees(Math.atan2(-moveX, moveZ)) : headYaw;
            // The turn is capped at 10 degrees per tick for a wolf and 7 for other kinds.
            this.bodyYaw = turn(this.bodyYaw, target, kind.equals("wolf") ? 10f : 7f);
            // This overrides the chase, so non-turning kinds and humanoids match the head exactly.
            if (!turns) this.bodyYaw = headYaw;

            // Guardians pitch along their movement in water, phantoms and bees
            // only in the air; other creatures stay level, humans use the head.
            boolean vertical = kind.equals("phantom") || kind.equals("bee");
            float targetPitch = ((kind.equals("guardian") && swimming)
                    || (vertical && !onGround && !swimming)) && speed3 > 0.01
                    ? (float) Math.max(-45, Math.min(45, -Math.toDegrees(Math.atan2(moveY, step)))) : 0;
            if (kind.equals("phantom")) targetPitch = -targetPitch;
            if (!nonHuman(kind)) targetPitch = headPitch;
            this.pitch += (targetPitch - this.pitch) * 0.25f;

            float targetWalk = onGround && !swimming
                    ? (float) Math.min(1, step * 4) : 0;
            this.walkSpeed += (targetWalk - this.walkSpeed) * 0.4f;
            // Per-kind stride length.
            float strideScale = switch (kind) {
                case "wolf" -> 1.3f;
                case "spider", "cave_spider" -> 1.15f;
                case "creeper" -> 1.2f;
                default -> 1f;
            };
            // The speed is zeroed after easing, so these kinds never advance walkPosition.
            if (kind.equals("guardian") || kind.equals("phantom") || kind.equals("blaze")) this.walkSpeed = 0;
            this.walkPosition += this.walkSpeed * strideScale;

            // Guardian tail: the spin rate eases toward fast when moving in
            // water, slow when still in water, and fastest on land.
            float spinGoal = swimming
                    ? (speed3 > 0.01 ? 0.5f : 0.125f) : 2f;
            this.tailSpeed += (spinGoal - this.tailSpeed) * 0.2f;
            this.tail += this.tailSpeed;
            // Spikes retract fast while moving in water and extend slowly otherwise.
            float spikeGoal = swimming && speed3 > 0.01 ? 0f : 1f;
            this.spikes += (spikeGoal - this.spikes)
                    * (spikeGoal == 0 ? 0.25f : 0.06f);
        }
    }

    /** Shortest-arc yaw chase with a per-call rate limit. */
    public static float turn(float from, float to, float maxStep) {
        // Java's % keeps the dividend's sign, so the folds below bring the result into [-180,
        // 180). From 170 to -170 the difference of -340 becomes +20.
        float wrapped = (to - from) % 360f;
        if (wrapped >= 180f) wrapped -= 360f;
        if (wrapped < -180f) wrapped += 360f;
        return from + Math.max(-maxStep, Math.min(maxStep, wrapped));
    }
}
