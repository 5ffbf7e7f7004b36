// Stand-in for Minecraft's PlayerRenderer (class_1007): draws a player with the player model.
package net.minecraft;

public class class_1007 extends class_922<class_742> {
    public class_1007() {
        super(new class_583<>());
    }

    /** render: the player renderer's own, as in the game, where a mixin into it takes effect. */
    @Override
    public void render(class_742 player, float yaw, float partialTick, class_4587 poseStack, class_4597 buffers, int light) {
        super.render(player, yaw, partialTick, poseStack, buffers, light);
    }
}
