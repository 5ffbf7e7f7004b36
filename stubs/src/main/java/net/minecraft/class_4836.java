// Stand-in for Minecraft's Piglin (class_4836): a mob run by a brain that remembers whom it attacks.
package net.minecraft;

import java.util.List;

public class class_4836 extends class_1308 {
    public class_4836(class_1299<? extends class_4836> type, class_1937 level) {
        super(type, level);
    }

    @Override
    protected List<class_4140<?>> memoryTypes() {
        return List.of(class_4140.field_22355, class_4140.field_22333);
    }
}
