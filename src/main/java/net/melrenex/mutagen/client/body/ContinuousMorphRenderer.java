/*
 * Renders a player partway through a transformation, in three passes per call. First, each bone's
 * target core cube, the vanilla bone's first cube and a morph surface are gathered into arrays
 * indexed like Strain.Bone.values(), and one combined core texture is built from all of them. If
 * that texture or the creature's own texture is missing, nothing is drawn. Each bone that has a
 * shape in the frame then gets its shell, its unmerged overlays and the target model's extra
 * cubes, all under the bone's pivot and rotation. Last, grown parts are placed through attachment
 * relative to their parent bone's fitted shape and drawn with the creature texture.
 */
package net.melrenex.mutagen.client.body;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.melrenex.mutagen.client.FullFormRenderer;
import net.melrenex.mutagen.mixin.client.ModelPartAccessor;
import net.melrenex.mutagen.strain.Infection;
import net.melrenex.mutagen.strain.Strain;
import net.melrenex.mutagen.strain.TransformationProgress;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_742;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Draws each bone as a morphing cuboid shell, its overlays and the target
 * model's extra cubes, then the grown parts attached to their parent bones. */
public final class ContinuousMorphRenderer {

    /**
     * Only static methods; the class is never instantiated.
     */
    private ContinuousMorphRenderer() {
    }

    /**
     * The frame supplies each bone's shape, pivot and goal matrix, plus one goal per grown part.
     * Progress is passed unchanged to the texture, phase and growth helpers.
     */
    public static void render(class_591<?> model, class_742 player, Strain strain, float progress,
            BodyMorph.Frame frame, class_4587 pose, class_4597 buffers, int light) {
        MorphPlan plan = MorphPlan.of(strain);
        Strain.Bone[] bones = Strain.Bone.values();
        // All three arrays share the order of values(), which equals Bone ordinal order; the
        // grown-part pass relies on this when it looks up cores by bone.ordinal().
        class_630.class_628[] sources = new class_630.class_628[bones.length];
        MorphCuboid.Surface[] surfaces = new MorphCuboid.Surface[bones.length];
        MorphCuboid.Core[] cores = new MorphCuboid.Core[bones.length];
        for (int i = 0; i < bones.length; i++) {
            cores[i] = MorphCuboid.core(ContinuousMorph.target(strain, plan, bones[i]).model());
            // Only the vanilla bone's first cube serves as the texture source. A bone with no
            // cubes makes getFirst throw.
            sources[i] = ((ModelPartAccessor) BodyMorph.bone(model, bones[i])).mutagen$getCubes().getFirst();
            surfaces[i] = ContinuousMorph.surface(strain, bones[i], cores[i]);
        }
        // Built once for all bones because the texture packs every bone into one atlas; emit later
        // reads row i of it for bone i.
        class_2960 core = InfectionTextures.continuousMorph(player, strain, progress, sources, surfaces);
        // The creature's own texture, used for its extra cubes and grown
        // parts; without both textures nothing is drawn.
        class_2960 base = FullFormRenderer.textureOf(strain.entityType(), player.method_37908());
        if (core == null || base == null) return;
        // One render type serves every shell.
        class_1921 surfaceType = class_1921.method_23578(core);
        for (int i = 0; i < bones.length; i++) {
            Strain.Bone bone = bones[i];
            Box shape = frame.shape(bone);
            if (shape == null) continue; // bone has no shape in this frame
            // Vertices are laid out in the surface's own box; emit maps them from that box onto
            // the frame's shape.
            List<MorphCuboid.Vertex> shell = surfaces[i].vertices();
            Box box = surfaces[i].box();
            float[] pivot = frame.pivot(bone);
            pose.method_22903();
            // Pivots are in model pixels, and dividing by 16 turns them into block units.
            pose.method_46416(pivot[0] / 16f, pivot[1] / 16f, pivot[2] / 16f);
            pose.method_22907(Poses.rotation(BodyMorph.bone(model, bone)));
            // The atlas row is the bone index, and a tint of -1 is written unchanged as the vertex
            // colour.
            emit(() -> buffers.getBuffer(surfaceType), pose, box, shape, shell, i, light, -1);
            // A merged bone stops the loop before its first pass. The loop runs over the strain's
            // overlay list, while the planned target may hold fewer or empty slots, and those are
            // skipped.
            for (int part = 0; !ContinuousMorph.merged(strain, bone) && part < strain.body().overlays().size(); part++) {
                MorphPlan.Target planned = ContinuousMorph.target(strain, plan, bone);
                if (part >= planned.overlays().size() || planned.overlays().get(part).isEmpty()) continue;
                Strain.Overlay overlay = strain.body().overlays().get(part);
                MorphCuboid.Core overlayCore = MorphCuboid.core(planned.overlays().get(part).get());
                // Overlays are numbered from 1 when their texture is requested.
                class_2960 texture = InfectionTextures.part(player, strain, planned.index(),
                        Infection.bonePhase(strain, bone, progress), overlay.texture(), part + 1);
                if (texture == null) continue;
                // Emissive overlays take a different render type from the others.
                class_1921 partType = overlay.emissive()
                        ? class_1921.method_23026(texture) : class_1921.method_23580(texture);
                // The overlay's own surface is turned by the conjugate of the bone's alignment so
                // it lines up with the shell. It is then drawn with its own UVs (row -1).
                List<MorphCuboid.Vertex> overlayShell = MorphCuboid.rotate(
                        MorphCuboid.surface(overlayCore.cube(), overlayCore.box()),
                        CompactMorph.alignment(ContinuousMorph.profile(strain), bone, cores[i].box()).conjugate())
                        .vertices();
                emit(() -> buffers.getBuffer(partType), pose, box, shape, overlayShell, -1, light, -1);
            }
            // Extra cubes grow in between 12% and 88% of the overall progress;
            // merged bones follow the dimension progress from 45% on.
            float cover = Infection.overall(progress);
            // Dissolve later scales each extra cube about its clamped centre. At 0.001 or less,
            // extras draws nothing.
            float dissolve = MorphSequence.window(cover, 0.12f, 0.88f);
            if (ContinuousMorph.merged(strain, bone)) {
                dissolve = MorphSequence.window(
                        TransformationProgress.dimensions(ContinuousMorph.profile(strain), progress), 0.45f, 1f);
            }
            // A merged bone draws no extras unless it is the carrier.
            if (!ContinuousMorph.merged(strain, bone) || ContinuousMorph.carrier(strain, bone)) {
                // The body bone may carry absorbed parts, so its target comes from carrierShape
                // instead of the frame.
                Box target = bone == Strain.Bone.BODY ? carrierShape(strain, model, frame, cores[i], progress) : shape;
                Quaternionf alignment = CompactMorph.alignment(ContinuousMorph.profile(strain), bone, cores[i].box());
                // The core box, turned back by the inverse alignment, is fitted onto the target.
                // The fit offset is in pixels and its scale is per axis.
                Box.Fit peripheral = cores[i].box()
                        .rotated(new Quaternionf(alignment).conjugate()).fit(target);
                // This push is nested inside the bone's own push and is undone before the bone's
                // pop.
                pose.method_22903();
                pose.method_46416(peripheral.offset().x / 16f, peripheral.offset().y / 16f,
                        peripheral.offset().z / 16f);
                pose.method_22905(peripheral.scale().x, peripheral.scale().y, peripheral.scale().z);
                MorphPlan.Target planned = ContinuousMorph.target(strain, plan, bone);
                // The walk starts at the target model's root with an identity path matrix.
                extras(planned.model(), new Matrix4f(), cores[i], dissolve, pose, buffers, base, light,
                        planned.hide(), alignment);
                pose.method_22909();
            }
            // Restores the pose pushed before the bone's pivot translation, so the next bone
            // starts clean.
            pose.method_22909();
        }

        // Grown parts are drawn with their own mesh, attached to the parent bone.
        List<MorphPlan.Target> targets = plan.grown();
        for (int i = 0; i < targets.size(); i++) {
            MorphPlan.Target part = targets.get(i);
            // Compared by identity: the body's own target is already drawn as a bone above.
            if (part == ContinuousMorph.target(strain, plan, Strain.Bone.BODY)) continue;
            // Goals are looked up by position in plan.grown(), so the frame must use the same
            // order.
            Matrix4f goal = frame.grown(i);
            float scale = MorphSequence.growth(strain, part, progress);
            // A null goal or a growth of 0.001 or less leaves the part undrawn.
            if (goal == null || scale <= 0.001f) continue;
            Strain.Bone bone = part.part().bone();
            Matrix4f parentGoal = frame.goal(bone);
            class_630 vanilla = BodyMorph.bone(model, bone);
            float[] pivot = frame.pivot(bone);
            // The parent bone's core is found by ordinal. Its shape follows the same body rule as
            // the extras pass.
            Matrix4f local = attachment(cores[bone.ordinal()].box(),
                    bone == Strain.Bone.BODY
                            ? carrierShape(strain, model, frame, cores[bone.ordinal()], progress)
                            : frame.shape(bone),
                    new Vector3f(pivot[0], pivot[1], pivot[2]),
                    Poses.rotation(vanilla), parentGoal, goal, scale);
            pose.method_22903();
            pose.method_34425(local);
            // Grown parts use the creature texture, not the morph atlas.
            drawLocal(part.model(), pose, buffers.getBuffer(class_1921.method_23578(base)), light);
            pose.method_22909();
        }
    }

    /** The shape of the body bone while it carries absorbed parts; with at
     * most one sharer it is the frame's own body shape. */
    private static Box carrierShape(Strain strain, class_591<?> model, BodyMorph.Frame frame,
            MorphCuboid.Core core, float progress) {
        // Non-built-in strains count the body's sharers and blend by customPhase. Built-in strains
        // count absorbed parts and use the CompactMorph envelope where supported, otherwise the
        // dimension progress.
        if (!ContinuousMorph.builtIn(strain)) {
            if (ContinuousMorph.sharers(strain, Strain.Bone.BODY).size() <= 1) {
                return frame.shape(Strain.Bone.BODY);
            }
            // The frame's body goal is combined with the core's relative matrix; only its scale is
            // used, to size the core box.
            Matrix4f goal = new Matrix4f(frame.goal(Strain.Bone.BODY)).mul(core.relative());
            float phase = ContinuousMorph.customPhase(strain, Strain.Bone.BODY, progress);
            // Blends between the vanilla body box and the scaled core box by phase.
            return Box.of(model.field_3391).lerp(core.box().times(Poses.scale(goal)), phase);
        }
        if (strain.body().absorb().size() <= 1) return frame.shape(Strain.Bone.BODY);
        Matrix4f goal = new Matrix4f(frame.goal(Strain.Bone.BODY)).mul(core.relative());
        if (CompactMorph.supports(strain)) {
            return CompactMorph.envelope(Box.of(model.field_3391), core.box(), Poses.scale(goal),
                    ContinuousMorph.profile(strain), progress);
        }
        float phase = TransformationProgress.dimensions(ContinuousMorph.profile(strain), progress);
        return Box.of(model.field_3391).lerp(core.box().times(Poses.scale(goal)), phase);
    }

    /** Places a grown part: translated to the bone pivot, rotated, fitted to
     * the scaled parent's shape, then offset by the part's transform relative
     * to its parent and scaled by its growth. */
    public static Matrix4f attachment(Box parentBox, Box shape, Vector3f pivot, Quaternionf delta,
            Matrix4f parentGoal, Matrix4f childGoal, float growth) {
        // Scales the parent core box by the parent goal, then fits it to the shape the bone is
        // actually drawn into.
        Box parent = parentBox.times(Poses.scale(parentGoal));
        Box.Fit fit = parent.fit(shape);
        // The child goal expressed in the parent goal's frame. invert writes into the new matrix,
        // so parentGoal is not changed.
        Matrix4f relative = parentGoal.invert(new Matrix4f()).mul(childGoal);
        Matrix4f peripheral = new Matrix4f()
                .translate(pivot.x / 16f, pivot.y / 16f, pivot.z / 16f)
                .rotate(delta)
                .translate(fit.offset().x / 16f, fit.offset().y / 16f, fit.offset().z / 16f)
                .scale(fit.scale())
                .scale(Poses.scale(parentGoal))
                .mul(relative);
        // Only the translation of the composed matrix is kept. Rotation is rebuilt from
        // quaternions and scale from the child's uniform scale times growth, so the fit's per-axis
        // scale moves the part but does not stretch its mesh.
        Vector3f position = peripheral.getTranslation(new Vector3f());
        Matrix4f result = new Matrix4f().translation(position);
        // First the bone rotation, then the parent goal's rotation is undone, then the child
        // goal's rotation is applied.
        result.rotate(new Quaternionf(delta)
                .mul(Poses.rotation(parentGoal).conjugate())
                .mul(Poses.rotation(childGoal)));
        // For example, a child scale of 2 at growth 0.5 draws the part at scale 1.
        return result.scale(Poses.scale(childGoal) * growth);
    }

    /** Emits one cuboid's corner quads in model pixels; {@code atlasRow} >= 0
     * takes UVs from that row of the 6x6 core atlas, a negative row keeps the
     * vertex UVs. */
    public static void emit(Supplier<class_4588> layer, class_4587 pose, Box shell, Box box,
            List<MorphCuboid.Vertex> vertices, int atlasRow, int light, int tint) {
        // Vertices come four per face. Example: vertex 9 is face 2, corner 1, so u = 3/6 = 0.5,
        // and with atlasRow 1, v = 1/6. Corners 1 and 2 take the right column edge; corners 2 and
        // 3 take the lower row edge.
        class_4588 buffer = layer.get();
        for (int i = 0; i < vertices.size(); i++) {
            MorphCuboid.Vertex vertex = vertices.get(i);
            // Maps the vertex from the shell box into the target box in pixels, then divides by 16
            // to get block units.
            Vector3f place = MorphCuboid.position(shell, box, vertex).div(16f);
            int face = i / 4;
            int corner = i % 4;
            float u = atlasRow < 0
                    ? vertex.u() : (face + (corner == 1 || corner == 2 ? 1 : 0)) / 6f;
            float v = atlasRow < 0
                    ? vertex.v() : (atlasRow + (corner >= 2 ? 1 : 0)) / 6f;
            // Normals go through the same pose entry as the positions.
            buffer.method_61032(pose.method_23760(), place).method_39415(tint)
                    .method_22913(u, v).method_22922(class_4608.field_21444)
                    .method_60803(light).method_60831(pose.method_23760(), vertex.nx(), vertex.ny(), vertex.nz());
        }
    }

    private static void extras(class_630 part, Matrix4f path, MorphCuboid.Core core, float dissolve,
            class_4587 pose, class_4597 buffers, class_2960 texture, int light,
            List<class_630> hidden, Quaternionf rotation) {
        // A hidden part returns before its children are visited, so its whole subtree is skipped.
        if (dissolve <= 0.001f || hidden.contains(part)) return;
        ModelPartAccessor accessor = (ModelPartAccessor) part;
        // Move takes the part's local space into the core's frame by undoing the alignment and the
        // core's relative transform after the accumulated path.
        Matrix4f move = new Matrix4f()
                .rotate(new Quaternionf(rotation).conjugate())
                .mul(core.relative().invert())
                .mul(path);
        for (class_630.class_628 cube : accessor.mutagen$getCubes()) {
            // The core cube itself is skipped because the shell already draws it.
            if (cube == core.cube()) continue;
            // The cube's centre is converted to block units and then carried into core space.
            Vector3f center = MorphCuboid.bounds(cube).center().div(16f);
            move.transformPosition(center);
            // clamp each piece's centre onto the core box, then scale the
            // piece about that point
            Box plane = core.box().rotated(new Quaternionf(rotation).conjugate());
            // The point goes back to pixels to clamp against the pixel-based core box, then
            // returns to block units.
            center.mul(16f);
            center.set(Math.clamp(center.x, plane.minX(), plane.maxX()),
                    Math.clamp(center.y, plane.minY(), plane.maxY()),
                    Math.clamp(center.z, plane.minZ(), plane.maxZ())).div(16f);
            // The clamped point is brought back into the part's space, because the pose applies
            // move before scaling about it.
            Matrix4f inverse = move.invert(new Matrix4f());
            inverse.transformPosition(center);

            pose.method_22903();
            pose.method_34425(move);
            // Translate, scale, translate back: the cube shrinks toward its clamped centre. For
            // example, a dissolve of 0.5 halves it about that point.
            pose.method_46416(center.x, center.y, center.z);
            pose.method_22905(dissolve, dissolve, dissolve);
            pose.method_46416(-center.x, -center.y, -center.z);
            cube.method_32089(pose.method_23760(),
                    buffers.getBuffer(class_1921.method_23578(texture)), light, class_4608.field_21444, -1);
            pose.method_22909();
        }
        for (class_630 child : accessor.mutagen$getChildren().values()) {
            // Each child extends the path by its own transform, so nested cubes end up in core
            // space too.
            extras(child, Poses.apply(new Matrix4f(path), child), core, dissolve, pose, buffers, texture, light, hidden, rotation);
        }
    }

    /**
     * The root's cubes are drawn under the current pose alone, while each child goes through its
     * own method_22699 call.
     */
    private static void drawLocal(class_630 model, class_4587 pose, class_4588 buffer, int light) {
        ModelPartAccessor accessor = (ModelPartAccessor) model;
        for (class_630.class_628 cube : accessor.mutagen$getCubes()) {
            cube.method_32089(pose.method_23760(), buffer, light, class_4608.field_21444, -1);
        }
        for (class_630 child : accessor.mutagen$getChildren().values()) {
            child.method_22699(pose, buffer, light, class_4608.field_21444, -1);
        }
    }
}
