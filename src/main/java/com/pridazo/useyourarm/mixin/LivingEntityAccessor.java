package com.pridazo.useyourarm.mixin;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes a setter for the vanilla lastAttackedTicks counter. */
@Mixin(class_1309.class)
public interface LivingEntityAccessor {

    /**
     * Mixin generates this setter. The string must match the vanilla field name exactly or the
     * accessor fails to apply.
     */
    @Accessor("lastAttackedTicks")
    void useyourarm$setLastAttackedTicks(int value);
}
