package com.velredex.aimexpert.render;

import java.lang.reflect.Method;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Thin reflective bridge to OptiFine's shader state.
 *
 * Everything is looked up reflectively at first use rather than through a hard
 * compile or runtime dependency, so the mod still runs with no OptiFine present
 * at all - this class just reports "false" there.
 */
@SideOnly(Side.CLIENT)
public final class OptifineHelper {

    private static boolean resolved = false;
    private static Method shadersMethod;

    private OptifineHelper() {
    }

    /** True only when OptiFine is present and a shader pack is currently loaded. */
    public static boolean isShadersEnabled() {
        if (!resolved) {
            // Set before the lookup, so a missing method is searched for only once, not every
            // frame.
            resolved = true;
            shadersMethod = findMethod();
        }
        if (shadersMethod == null) {
            return false;
        }
        try {
            Object result = shadersMethod.invoke(null);
            // Anything other than a Boolean true, including null, reads as false.
            return result instanceof Boolean && (Boolean) result;
        } catch (Throwable t) {
            // resolved stays true, so one failed invoke makes this return false for the rest of
            // the session.
            shadersMethod = null;
            return false;
        }
    }

    private static Method findMethod() {
        final String[][] candidates = {
            {"net.optifine.Config", "isShaders"},
            {"Config", "isShaders"},
            {"net.optifine.shaders.Shaders", "isShaderPackLoaded"},
            {"shadersmod.client.Shaders", "isShaderPackLoaded"}
        };
        for (String[] candidate : candidates) {
            try {
                Class<?> owner = Class.forName(candidate[0]);
                Method method = owner.getMethod(candidate[1]);
                // Only public no-argument methods are found. A boxed or other return type is
                // skipped and the next candidate is tried.
                if (method.getReturnType() == boolean.class) {
                    return method;
                }
            } catch (Throwable ignored) {
                // Not present - try the next candidate.
            }
        }
        return null;
    }
}
