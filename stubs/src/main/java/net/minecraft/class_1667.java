// Stand-in for Minecraft's Arrow (class_1667): the plain arrow. The item stacks are not kept, as
// nothing picks arrows up in the stand-in.
package net.minecraft;

public class class_1667 extends class_1665 {
    public class_1667(class_1937 level, class_1309 owner, class_1799 pickup, class_1799 firedFromWeapon) {
        super(class_1299.field_6122, level, owner);
    }
}
