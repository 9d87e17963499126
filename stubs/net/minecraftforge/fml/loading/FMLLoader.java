// Stand-in for Forge's loader: a Mixin service weaving the mod's mixins into loading classes.
package net.minecraftforge.fml.loading;

import java.io.*;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

/**
 * Forge's FMLLoader is no Mixin service; here the loader itself serves Mixin its class bytes,
 * properties and phases.
 */
public class FMLLoader extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
    private static final ClassLoader LOADER = FMLLoader.class.getClassLoader();
    private final Map<IPropertyKey, Object> properties = new HashMap<>();
    private IConsumer<Phase> phaseConsumer;

    record Key(String name) implements IPropertyKey {}

    public static void boot() {
        MixinBootstrap.init();
        Mixins.addConfiguration("minepersist.mixins.json");
        MixinEnvironment.getDefaultEnvironment().setSide(Side.CLIENT);
        var service = (FMLLoader) MixinService.getService();
        service.phaseConsumer.accept(Phase.DEFAULT);
        var transformer = service.getInternal(IMixinTransformerFactory.class).createTransformer();
        net.bytebuddy.agent.ByteBuddyAgent.install().addTransformer(new java.lang.instrument.ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> old, java.security.ProtectionDomain domain, byte[] bytes) {
                return loader == LOADER ? transformer.transformClassBytes(name, name.replace('/', '.'), bytes) : null;
            }
        });
        // Constructs the mod directly with a fresh context, while Forge finds @Mod classes by
        // scanning and builds them through their mod containers.
        new welmefen.minepersist.MinePersist(new net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext());
    }

    public void wire(Phase phase, IConsumer<Phase> phaseConsumer) { this.phaseConsumer = phaseConsumer; }
    public String getName() { return "FMLLoader"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return null; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return LOADER.getResourceAsStream(name); }
    public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean transform) throws IOException { return getClassNode(name, transform, 0); }

    public ClassNode getClassNode(String name, boolean transform, int readerFlags) throws IOException {
        ClassNode node = new ClassNode();
        try (var in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, readerFlags);
        }
        return node;
    }

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
    public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }
    public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(properties.get(key), defaultValue); }
}
