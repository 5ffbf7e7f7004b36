// Stand-in for Fabric Loader's Mixin bootstrap: a Java agent that boots the real Mixin library and
// applies mutagen.mixins.json to the stand-in's net.minecraft classes as they load.
package net.fabricmc.loader.standin.mixin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/** Boots Mixin and runs its transformer on net.minecraft.* (and the mixin package) at class load. */
public final class MixinAgent implements ClassFileTransformer {

    private final IMixinTransformer mixin;

    private MixinAgent(IMixinTransformer mixin) { this.mixin = mixin; }

    public static void premain(String args, Instrumentation inst) {
        // skip ServiceLoader for IMixinService: if the mixin jar precedes us on the classpath its
        // LaunchWrapper service makes ServiceLoader.hasNext() throw NoClassDefFoundError
        System.getProperties().putIfAbsent("mixin.service", StandInMixinService.class.getName());
        MixinBootstrap.init();
        Mixins.addConfiguration(args == null || args.isEmpty() ? "mutagen.mixins.json" : args);
        StandInMixinService service = (StandInMixinService) MixinService.getService();
        service.gotoPhase(MixinEnvironment.Phase.DEFAULT); // configs live in the DEFAULT env
        // Fixed to CLIENT, where Fabric Loader sets the side it runs on; "server" mixin lists
        // never apply here.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT); // enables "client" mixins
        inst.addTransformer(new MixinAgent(service.createTransformer()));
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
        // Fabric Loader offers every class its Knot loader defines to Mixin, not only these two
        // prefixes.
        if (name == null || redefined != null || !(name.startsWith("net/minecraft/") || name.startsWith("net/melrenex/mutagen/mixin/"))) {
            return null;
        }
        String dotted = name.replace('/', '.');
        try {
            byte[] out = mixin.transformClassBytes(dotted, dotted, bytes);
            return out == bytes ? null : out;
        } catch (Throwable t) {
            // the JVM swallows a transformer's exceptions (and treats byte[0] as "unchanged") and
            // would load the class without its mixins: report, then return bytes that fail the load
            t.printStackTrace();
            return new byte[] {0};
        }
    }
}
