/*
 * Works out, once per rendered frame, which crosshair type to draw and its scale and opacity.
 * update must run every frame. It measures the frame time, samples the attack and movement flags,
 * advances the attack heartbeat, picks the type through resolve and eases the dynamic scale toward
 * its target. All state is static, so getType, getScale and getAlpha return values from the last
 * update, combined with a switch animation that restarts when the type changes.
 */
package com.velredex.aimexpert.crosshair;

import com.velredex.aimexpert.config.AimSettings;
import com.google.common.base.Predicates;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Resolves which crosshair state is active for the current player.
 */
@SideOnly(Side.CLIENT)
public final class CrosshairState {

    /**
     * Changes only in update, where each change also resets switchStart and so restarts the switch
     * animation.
     */
    private static CrosshairType current = CrosshairType.NORMAL;
    private static long switchStart = System.nanoTime();

    /* Temporary dynamic size. */
    private static long lastFrame = 0L;
    private static float dynamicScale = 1.0F;
    private static boolean attacking = false;
    private static boolean moving = false;

    /* Attack breathing. The click is a heartbeat, not a swing-wide pulsation. */
    private static boolean wasSwinging = false;
    private static float lastSwingProgress = 0.0F;
    private static long lastClickAt = 0L;
    /**
     * Smoothed seconds between clicks, starting at 0.32 and kept within 0.08 to 1.2 by
     * updateBreathing.
     */
    private static float clickInterval = 0.32F;
    /**
     * The fraction of one beat, kept in [0, 1); 0 is the peak of the cosine pulse.
     */
    private static float breathPhase = 0.0F;
    /**
     * Breathing strength from 0 to 1, eased toward 1 while breathing is active and toward 0
     * otherwise.
     */
    private static float breathEnvelope = 0.0F;

    private CrosshairState() {}

    public static void update(Minecraft mc, float partialTicks) {
        long now = System.nanoTime();
        // The first frame assumes 16 ms, and later gaps are capped at 0.25 s, so a stall cannot
        // jump the smoothing or the beat in one step.
        float dt = lastFrame == 0L ? 0.016F : Math.min(0.25F, (now - lastFrame) / 1_000_000_000.0F);
        lastFrame = now;

        // Sampled before updateBreathing and resolve because both read these flags.
        attacking = isAttacking(mc);
        moving = isMoving(mc);
        updateBreathing(mc, System.currentTimeMillis(), dt);

        CrosshairType next = resolve(mc, partialTicks);
        if (next != current) {
            current = next;
            switchStart = now;
        }

        float target = 1.0F;
        if (AimSettings.dynamicEnabled) {
            // Example: a dynamicAmount of 150 gives f = 0.5, so the target is 1.5 while attacking
            // or 1.3 while only moving.
            float f = AimSettings.dynamicAmount / 100.0F - 1.0F;
            if (attacking && AimSettings.dynamicAttack) {
                target += f;
            } else if (moving && AimSettings.dynamicFov) {
                target += f * 0.6F;
            }
        }
        float rate = 4.0F + (AimSettings.dynamicSpeed / 100.0F) * 14.0F;
        // Frame-rate independent easing: a dynamicSpeed of 50 gives a rate of 11, and at dt 0.016
        // k is about 0.16 of the remaining gap.
        float k = 1.0F - (float) Math.exp(-rate * dt);
        dynamicScale += (target - dynamicScale) * k;
    }

    public static CrosshairType getType() {
        return current;
    }

    public static boolean isAttacking() {
        return attacking;
    }

    public static boolean isMoving() {
        return moving;
    }

    public static float getSwitchProgress() {
        if (!AimSettings.switchAnimation) {
            return 1.0F;
        }

        float durationSec = AimSettings.switchDuration / 1000.0F;
        float elapsed = (System.nanoTime() - switchStart) / 1_000_000_000.0F;
        float p = durationSec <= 0.0F ? 1.0F : elapsed / durationSec;
        if (p >= 1.0F) {
            return 1.0F;
        }
        if (p <= 0.0F) {
            return 0.0F;
        }
        return p;
    }

    public static float getSwitchScale() {
        float p = getSwitchProgress();
        if (p >= 1.0F) {
            return 1.0F;
        }

        float inv = 1.0F - p;
        // Ease-out cubic toward 1: at p = 0.5 eased is 0.875, so a start of 0.35 gives about 0.92.
        float eased = 1.0F - inv * inv * inv;
        float from = AimSettings.switchSmallToLarge ? 0.35F : 1.85F;
        return from + (1.0F - from) * eased;
    }

    public static float getScale() {
        float scale = getSwitchScale() * dynamicScale;
        // Only the ATTACK type breathes, and the combined product is clamped to 0.1..4.
        if (current == CrosshairType.ATTACK && AimSettings.attackBreathing) {
            scale *= getBreathingScale();
        }
        return AimSettings.clamp(scale, 0.1F, 4.0F);
    }

    private static void updateBreathing(Minecraft mc, long nowMillis, float dt) {
        boolean swing = mc.field_71439_g != null && mc.field_71439_g.field_82175_bq;
        float progress = mc.field_71439_g == null ? 0.0F : mc.field_71439_g.field_70733_aJ;
        boolean clickStarted = false;

        // A click starts when swing turns on, or when progress falls more than 0.25 below last
        // frame's value, which happens when a swing restarts before it finishes.
        if (mc.field_71439_g != null && swing) {
            /* Begin one beat per actual swing, not per item model frame. */
            clickStarted = !wasSwinging || progress + 0.25F < lastSwingProgress;
            if (clickStarted && nowMillis - lastClickAt > 50L) {
                // The first counted click only records its time, because there is no earlier click
                // to measure from.
                if (lastClickAt != 0L) {
                    // Example: a stored 0.32 and a raw gap of 0.2 s give 0.32*0.55 + 0.2*0.45 =
                    // 0.266.
                    float rawInterval = (nowMillis - lastClickAt) / 1000.0F;
                    clickInterval = AimSettings.clamp(
                            clickInterval * 0.55F + rawInterval * 0.45F, 0.08F, 1.2F);
                }
                lastClickAt = nowMillis;
                // The phase goes back to the peak only once breathing has nearly faded, so a
                // running beat is not jerked back on every click.
                if (breathEnvelope < 0.15F) {
                    breathPhase = 0.0F;
                }
            }
        }
        // Stored on every frame so the next frame compares against this one.
        wasSwinging = swing;
        lastSwingProgress = progress;

        boolean active = AimSettings.attackBreathing
                && AimSettings.dynamicEnabled
                && AimSettings.dynamicAttack
                && attacking;
        float target = active ? 1.0F : 0.0F;
        float k = 1.0F - (float) Math.exp(-9.0F * dt);
        breathEnvelope += (target - breathEnvelope) * k;
        // Values that are nearly zero snap to 0, and the phase then stops advancing.
        if (breathEnvelope < 0.002F) breathEnvelope = 0.0F;

        if (breathEnvelope > 0.0F) {
            // The beat follows the click rate within 0.6 to 3 per second: a 0.266 s interval gives
            // 3.76, which is clamped to 3.
            float beatsPerSecond = AimSettings.clamp(1.0F / Math.max(0.08F, clickInterval), 0.6F, 3.0F);
            breathPhase += dt * beatsPerSecond;
            breathPhase -= (float) Math.floor(breathPhase);
        }
    }

    private static float getBreathingScale() {
        // An attackBreathingAmount of 100 allows a swing of up to ±45%, scaled by the envelope.
        float amount = (AimSettings.attackBreathingAmount / 100.0F) * 0.45F;
        float pulse = (float) Math.cos(breathPhase * Math.PI * 2.0D);
        return 1.0F + amount * pulse * breathEnvelope;
    }

    /** Final alpha folds in the fade-in during type switches. */
    public static float getAlpha() {
        float base = AimSettings.crosshairOpacity / 100.0F;
        // The fade rises from 60% to full as the switch progresses: an opacity of 80 at progress 0
        // gives 0.48.
        float fade = 0.6F + 0.4F * getSwitchProgress();
        return AimSettings.clamp(base * fade, 0.0F, 1.0F);
    }

    private static CrosshairType resolve(Minecraft mc, float partialTicks) {
        List<CrosshairType> candidates = new ArrayList<>(4);

        if (AimSettings.dynamicEnabled && AimSettings.dynamicAttack && attacking) {
            candidates.add(CrosshairType.ATTACK);
        }

        CrosshairType target = classifyTarget(mc, partialTicks);
        if (target != null) {
            candidates.add(target);
        }

        if (AimSettings.dynamicEnabled && AimSettings.dynamicFov && moving) {
            candidates.add(CrosshairType.FOV);
        }

        candidates.add(CrosshairType.NORMAL);

        for (CrosshairType candidate : candidates) {
            // Candidates are in priority order (ATTACK, target class, FOV, NORMAL), and the first
            // one enabled wins. NORMAL is always appended, so when none is enabled the top
            // candidate is still returned.
            if (AimSettings.isEnabled(candidate.name())) {
                return candidate;
            }
        }
        return candidates.get(0);
    }

    private static CrosshairType classifyTarget(Minecraft mc, float partialTicks) {
        EntityLivingBase target = getTarget(mc, partialTicks);
        // With no entity in view, or an ignored player, the result is null and resolve falls
        // through to FOV or NORMAL.
        if (target == null) return null;

        if (target instanceof EntityPlayer) {
            if (AimSettings.isPlayerIgnored()) return null;
            return AimSettings.isPlayerFriendly()
                    ? CrosshairType.FRIENDLY
                    : CrosshairType.HOSTILE;
        }

        /* IMob is hostile, every other targetable mob and animal is friendly. */
        return target instanceof IMob ? CrosshairType.HOSTILE : CrosshairType.FRIENDLY;
    }

    private static EntityLivingBase getTarget(Minecraft mc, float partialTicks) {
        EntityPlayerSP player = mc.field_71439_g;
        if (player == null || mc.field_71441_e == null) return null;

        double range = AimSettings.crosshairRange;
        Vec3 eye = player.func_174824_e(partialTicks);
        Vec3 look = player.func_70676_i(partialTicks);
        Vec3 end = eye.func_72441_c(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range);

        MovingObjectPosition blockHit = mc.field_71441_e.func_147447_a(eye, end, false, true, false);
        // A block hit shortens the ray, so entities behind that block are not chosen.
        double maxDistance = blockHit == null ? range : eye.func_72438_d(blockHit.field_72307_f);
        double bestDistance = maxDistance;
        EntityLivingBase closest = null;

        AxisAlignedBB search = player.func_174813_aQ()
                .func_72321_a(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range)
                .func_72314_b(1.0D, 1.0D, 1.0D);
        List<Entity> candidates = mc.field_71441_e.func_175674_a(player, search, Predicates.alwaysTrue());

        for (Entity candidate : candidates) {
            // Skips the player, entities that are not living, and entities whose func_70067_L
            // returns false.
            if (candidate == player || !(candidate instanceof EntityLivingBase) || !candidate.func_70067_L()) {
                continue;
            }

            float borderSize = candidate.func_70111_Y();
            AxisAlignedBB hitBox = candidate.func_174813_aQ().func_72314_b(borderSize, borderSize, borderSize);
            MovingObjectPosition intercept = hitBox.func_72327_a(eye, end);
            double distance;

            // If the eye is already inside the box, the distance is 0, so that entity beats any
            // farther one.
            if (hitBox.func_72318_a(eye)) {
                distance = 0.0D;
            } else if (intercept != null) {
                distance = eye.func_72438_d(intercept.field_72307_f);
            } else {
                continue;
            }

            // Using <= lets an entity exactly at the block distance count, and a later entity at
            // an equal distance replaces the earlier one.
            if (distance <= bestDistance) {
                bestDistance = distance;
                closest = (EntityLivingBase) candidate;
            }
        }
        return closest;
    }

    private static boolean isAttacking(Minecraft mc) {
        if (mc.field_71439_g == null) return false;
        return mc.field_71439_g.field_82175_bq
                || mc.field_71439_g.field_70733_aJ > 0.0F
                || mc.field_71474_y.field_74312_F.func_151470_d();
    }

    private static boolean isMoving(Minecraft mc) {
        if (mc.field_71439_g == null) return false;
        double dx = mc.field_71439_g.field_70165_t - mc.field_71439_g.field_70169_q;
        double dz = mc.field_71439_g.field_70161_v - mc.field_71439_g.field_70166_s;
        // Either func_70051_ag is true, or the horizontal offset between the two field pairs
        // exceeds 0.06 (0.06² = 0.0036).
        return mc.field_71439_g.func_70051_ag() || dx * dx + dz * dz > 0.0036D;
    }
}
