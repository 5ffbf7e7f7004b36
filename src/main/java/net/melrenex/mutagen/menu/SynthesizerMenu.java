/*
 * Defines a four-slot machine menu with three filtered inputs, one output and then the player
 * inventory. Each input slot's placement test admits one kind of stack: the genome item, the
 * mutagen base, or a catalyst as judged by Strains.isCatalyst. The output slot admits nothing.
 */
package net.melrenex.mutagen.menu;

import net.melrenex.mutagen.registry.MutagenBlocks;
import net.melrenex.mutagen.registry.MutagenItems;
import net.melrenex.mutagen.strain.Strains;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class SynthesizerMenu extends MachineMenu {
    private static final int SLOTS = 4;

    public SynthesizerMenu(int id, class_1661 inventory) {
        // Fresh local storage of four stacks and four data values.
        this(id, inventory, new class_1277(SLOTS), new class_3919(4));
    }

    public SynthesizerMenu(int id, class_1661 inventory, class_1263 container, class_3913 data) {
        super(MutagenBlocks.SYNTHESIZER_MENU.get(), id, inventory, container, data, SLOTS);

        // Inputs on the left, the produced item on the right.
        method_7621(new class_1735(container, 0, 44, 17) {
            @Override public boolean method_7680(class_1799 stack) { return stack.method_31574(MutagenItems.GENOME.get()); }
        });
        method_7621(new class_1735(container, 1, 44, 35) {
            @Override public boolean method_7680(class_1799 stack) { return stack.method_31574(MutagenItems.MUTAGEN_BASE.get()); }
        });
        method_7621(new class_1735(container, 2, 44, 53) {
            @Override public boolean method_7680(class_1799 stack) { return Strains.isCatalyst(stack); }
        });
        // Output slot: read only.
        method_7621(new class_1735(container, 3, 116, 35) {
            @Override public boolean method_7680(class_1799 stack) { return false; }
        });
        addPlayerInventory(inventory);
    }

    /**
     * Reads the machine container directly; the layout above uses slot indices 0 to 3.
     */
    public class_1799 machineItem(int slot) {
        return container.method_5438(slot);
    }
}
