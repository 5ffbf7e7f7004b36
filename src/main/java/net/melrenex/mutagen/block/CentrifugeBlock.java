/*
 * Centrifuge machine block: a MachineBlock that builds a fresh CentrifugeBlockEntity for the given
 * position and state, and supplies a ticker that runs the shared MachineBlockEntity.tick. The
 * ticker is checked against the centrifuge entity type registered in MutagenBlocks.
 */
package net.melrenex.mutagen.block;

import com.mojang.serialization.MapCodec;

import net.melrenex.mutagen.registry.MutagenBlocks;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/** Machine block backed by a {@link CentrifugeBlockEntity}. */
public class CentrifugeBlock extends MachineBlock {

    /**
     * Built from the settings constructor, so the codec can only carry the block settings; the
     * codec override returns this one shared instance.
     */
    public static final MapCodec<CentrifugeBlock> CODEC = CentrifugeBlock.method_54094(CentrifugeBlock::new);

    public CentrifugeBlock(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected MapCodec<? extends CentrifugeBlock> method_53969() { return CODEC; }

    @Override
    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new CentrifugeBlockEntity(pos, state);
    }

    @Override
    @Nullable
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The raw cast on the registered type lets it match the generic T. The lambda casts every
        // ticking entity to MachineBlockEntity, so all per-tick work lives in the shared static
        // tick rather than in this block.
        return method_31618(type, (class_2591) MutagenBlocks.CENTRIFUGE_ENTITY.get(),
                (w, p, s, be) -> MachineBlockEntity.tick(w, p, s, (MachineBlockEntity) be));
    }
}
