// Stand-in for Fabric Loader (the host): the Java agent that applies the mods' mixins.
package net.fabricmc.loader.impl.launch;

import java.io.PrintStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public final class MixinAgent {
    /** The process's stderr, kept before a test runner replaces System.err with a buffered stream. */
    private static final PrintStream ERR = System.err;

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation inst) throws ReflectiveOperationException {
        MixinBootstrap.init();
        MixinEnvironment environment = MixinEnvironment.getDefaultEnvironment();
        // The side is always CLIENT here; Fabric Loader sets CLIENT or SERVER from the environment
        // it launched.
        environment.setSide(MixinEnvironment.Side.CLIENT);
        for (String config : FabricLoaderImpl.INSTANCE.getMixinConfigs()) {
            ERR.println("[MixinAgent] mixin config " + config);
            Mixins.addConfiguration(config);
        }
        environment.setObfuscationContext("named:intermediary");

        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        HostMixinService service = (HostMixinService) MixinService.getService();
        IMixinTransformer transformer = service.getTransformerFactory().createTransformer();
        inst.addTransformer(new MixinTransformer(transformer));
    }

    private static final class MixinTransformer implements ClassFileTransformer {
        private final IMixinTransformer transformer;

        MixinTransformer(IMixinTransformer transformer) {
            this.transformer = transformer;
        }

        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
                                ProtectionDomain protectionDomain, byte[] classBytes) {
            if (loader == null || className == null || classBeingRedefined != null) {
                return null;
            }
            String name = className.replace('/', '.');
            try {
                return transformer.transformClassBytes(name, name, classBytes);
            } catch (Throwable t) {
                // The JVM ignores what a ClassFileTransformer throws and loads the class
                // untransformed, so stop here instead.
                ERR.println("[MixinAgent] applying mixins to " + name + " failed; stopping the JVM");
                t.printStackTrace(ERR);
                ERR.flush();
                Runtime.getRuntime().halt(1);
                return null;
            }
        }
    }
}
