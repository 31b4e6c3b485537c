/*
 * Drives PartEffects through host commands and checks the printed player state. It covers effects
 * from worn heads, immunities, weakness to water, lava walking, the damage traits, the melee arm
 * bonuses, and the bone and rotten flesh traits.
 */
package com.ralneza.mobtrinkets;

import static org.junit.jupiter.api.Assertions.*;

import com.ralneza.mobtrinkets.common.PartConfig;
import com.ralneza.mobtrinkets.common.PartType;

import org.junit.jupiter.api.Test;

class TraitTest extends HostTest {
    @Test
    void aWornHeadKeepsItsEffectAndAnUnwornOrDisabledOneDoesNot() {
        assertTrue(run("equip zombie head", "tick 5").contains("effects [minecraft:night_vision"));
        // 300 ticks is longer than the 220-tick effect the head last applied, so the effect must
        // have run out.
        assertTrue(run("unequip mob_head", "tick 300").contains("effects []"));
        PartConfig.set("drowned", PartType.HEAD, false, -1);
        try {
            // A disabled head gives no effect even while worn.
            assertTrue(run("equip drowned head", "tick 5").contains("effects []"));
        } finally {
            PartConfig.set("drowned", PartType.HEAD, true, -1);
        }
    }

    @Test
    void immunitiesRefuseEffectsAndCancelDamage() {
        // The wither torso refuses Wither and stops the arrow, so health stays at 20, but the fire
        // damage lands.
        assertTrue(run("equip wither torso", "effect wither", "hurt arrow 5", "hurt fire 3").contains("refused\ndid not land\nhealth 20.0, motion (0.00, 0.00, 0.00)\nlanded"));
        assertTrue(run("unequip mob_torso", "equip snow_golem torso", "hurt fall 10").contains("did not land"));
        // In rain, the snow golem torso's water weakness takes health from 20 to 15 over 40 ticks.
        assertTrue(run("stand rain", "tick 40").contains("health 15.0"));
        // 2 damage from a mob takes a warden torso wearer from 15 to 13 health, with no knockback
        // motion.
        assertTrue(run("unequip mob_torso", "equip warden torso", "hurt mob 2").contains("health 13.0, motion (0.00, 0.00, 0.00)"));
        // Lava walking keeps the player at Y 65, not burning, with health still 13.
        assertTrue(run("equip strider leg_left", "stand lava", "tick 20").contains("health 13.0, food 20 (saturation 5.0), effects [], position (0.50, 65.00, 0.50), on fire false"));
    }

    @Test
    void meleeHitsScaleWithTheWornArms() {
        // The plain hit does 1 damage; each warden arm adds 4, giving 19, then 15, then 11 health
        // left.
        assertTrue(run("attack zombie").contains("health 19.0"));
        assertTrue(run("equip warden arm_left", "attack zombie").contains("health 15.0"));
        assertTrue(run("equip warden arm_right", "attack zombie").contains("health 11.0"));
        // One wither skeleton arm gives 100 ticks, shown as 5s.
        assertTrue(run("unequip mob_left_arm", "equip wither_skeleton arm_left", "attack zombie").contains("effects [minecraft:wither 5s]"));
    }

    @Test
    void bonesHealWithACooldownAndRottenFleshGivesNoHunger() {
        run("equip skeleton torso", "give bone 2", "hurt fire 6");
        assertTrue(run("use bone").contains("health 18.0"));
        // A second use within the cooldown does nothing.
        assertTrue(run("use bone").contains("nothing happens"));
        // After the 200-tick cooldown the bone heals again; health stops at the maximum of 20.
        assertTrue(run("tick 200", "use bone").contains("health 20.0"));
        assertTrue(run("unequip mob_torso", "equip zombie torso", "give rotten_flesh 1", "use rotten_flesh").contains("effects []"));
        // Without the zombie torso, eating rotten flesh leaves Hunger in place.
        assertTrue(run("unequip mob_torso", "give rotten_flesh 1", "use rotten_flesh").contains("minecraft:hunger"));
    }
}
