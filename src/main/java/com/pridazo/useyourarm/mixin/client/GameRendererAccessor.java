/*
 * Declares an invoker through which other code can call class_757's getFov with a camera, a tick
 * delta and a changingFov flag, and receive its double result.
 */
package com.pridazo.useyourarm.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Exposes the vanilla FOV computation. */
@Mixin(class_757.class)
@Environment(EnvType.CLIENT)
public interface GameRendererAccessor {

    @Invoker("getFov")
    double useyourarm$getFov(class_4184 camera, float tickDelta, boolean changingFov);
}
