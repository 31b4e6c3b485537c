/*
 * Checks that each part fits only its own curio slot, and that a part disabled in PartConfig is
 * not found, not counted and not accepted.
 */
package com.ralneza.mobtrinkets;

import static org.junit.jupiter.api.Assertions.*;

import com.ralneza.mobtrinkets.common.PartConfig;
import com.ralneza.mobtrinkets.common.PartHelper;
import com.ralneza.mobtrinkets.common.PartType;

import org.junit.jupiter.api.Test;

class CuriosTest extends HostTest {
    @Test
    void aPartGoesOnlyIntoItsOwnSlot() {
        assertEquals("equipped in mob_left_leg\nequipped in mob_right_arm\nno slot took it\n",
                run("equip iron_golem leg_left", "equip warden arm_right", "equip zombie arm_right"));
    }

    @Test
    void aDisabledPartIsRefusedSkippedAndNotCounted() {
        run("equip warden arm_left", "equip warden arm_right");
        PartConfig.set("warden", PartType.ARM_LEFT, false, -1);
        try {
            assertNull(PartHelper.findEquipped(host.player, "warden", "mob_left_arm"));
            // Both warden arms are worn, but the disabled left arm is not counted, giving 1.
            assertEquals(1, PartHelper.countEquipped(host.player, "warden", PartType.ARM_LEFT, PartType.ARM_RIGHT));
            // Once taken off, the disabled part can't be put back in.
            assertTrue(run("unequip mob_left_arm", "equip warden arm_left").endsWith("no slot took it\n"));
        } finally {
            PartConfig.set("warden", PartType.ARM_LEFT, true, -1);
        }
    }
}
