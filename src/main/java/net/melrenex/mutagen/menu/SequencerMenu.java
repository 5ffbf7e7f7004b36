/*
 * Defines a two-slot machine menu: slot 0 accepts only the sample item, slot 1 accepts whatever
 * SequencerBlockEntity.isReagent allows, and the player inventory follows. The shared MachineMenu
 * base receives the container, the data array and the slot count.
 */
package net.melrenex.mutagen.menu;

import net.melrenex.mutagen.block.SequencerBlockEntity;
import net.melrenex.mutagen.registry.MutagenBlocks;
import net.melrenex.mutagen.registry.MutagenItems;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class SequencerMenu extends MachineMenu {
    private static final int SLOTS = 2;

    public SequencerMenu(int id, class_1661 inventory) {
        // With no block entity at hand, this builds a fresh two-stack container and four data
        // values.
        this(id, inventory, new class_1277(SLOTS), new class_3919(4));
    }

    public SequencerMenu(int id, class_1661 inventory, class_1263 container, class_3913 data) {
        super(MutagenBlocks.SEQUENCER_MENU.get(), id, inventory, container, data, SLOTS);

        method_7621(new class_1735(container, 0, 35, 17) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_31574(MutagenItems.SAMPLE.get());
            }
        });
        method_7621(new class_1735(container, 1, 35, 53) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return SequencerBlockEntity.isReagent(stack);
            }
        });
        // Added after the machine slots, so those keep menu indices 0 and 1.
        addPlayerInventory(inventory);
    }

    public class_1799 sample() {
        return container.method_5438(0);
    }
}
