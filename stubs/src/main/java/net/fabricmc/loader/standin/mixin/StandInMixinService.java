// Stand-in for Fabric Loader's Mixin service: a minimal IMixinService for a plain JVM.
package net.fabricmc.loader.standin.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

/**
 * Minimal Mixin host for a plain JVM. Registered in META-INF/services both as
 * IMixinService and as IGlobalPropertyService (the jar's own Blackboards need
 * LaunchWrapper/ModLauncher and fail to instantiate).
 */
public final class StandInMixinService extends MixinServiceAbstract
        implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {

    private static final ClassLoader LOADER = StandInMixinService.class.getClassLoader();
    private static final Map<IPropertyKey, Object> PROPS = new HashMap<>();
    private IConsumer<Phase> phases;

    private record Key(String name) implements IPropertyKey {}

    // ---- IMixinService ----
    @Override public String getName() { return "StandIn"; }
    @Override public boolean isValid() { return true; }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String name) { return LOADER.getResourceAsStream(name); }
    // default LoggerAdapterDefault swallows everything, including errors
    @Override protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }
    // MixinEnvironment.init() hands us the only public way to call gotoPhase()
    @SuppressWarnings("deprecation")
    @Override public void wire(Phase phase, IConsumer<Phase> consumer) { phases = consumer; }

    void gotoPhase(Phase phase) { phases.accept(phase); }
    IMixinTransformer createTransformer() { return getInternal(IMixinTransformerFactory.class).createTransformer(); }

    // ---- IClassProvider ----
    @Override public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name, true, LOADER); }
    @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, LOADER); }
    @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, LOADER); }

    // ---- IClassBytecodeProvider: raw bytes from the classpath, never loads the class ----
    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
    @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException { return getClassNode(name, runTransformers, 0); }
    /**
     * runTransformers is ignored and the bytes come straight from the class file, whereas Fabric
     * Loader's service can pass them through its loader's transformers first when that flag is
     * true.
     */
    @Override public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws ClassNotFoundException, IOException {
        try (InputStream in = LOADER.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, flags);
            return node;
        }
    }

    // ---- IGlobalPropertyService ----
    @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
    @SuppressWarnings("unchecked")
    @Override public <T> T getProperty(IPropertyKey key) { return (T) PROPS.get(key); }
    @Override public void setProperty(IPropertyKey key, Object value) { PROPS.put(key, value); }
    @Override public <T> T getProperty(IPropertyKey key, T def) { T v = getProperty(key); return v != null ? v : def; }
    @Override public String getPropertyString(IPropertyKey key, String def) { Object v = PROPS.get(key); return v != null ? v.toString() : def; }
}
