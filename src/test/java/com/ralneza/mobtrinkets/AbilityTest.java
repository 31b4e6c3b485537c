package com.ralneza.mobtrinkets;

import static org.junit.jupiter.api.Assertions.*;

import com.ralneza.mobtrinkets.common.PartConfig;
import com.ralneza.mobtrinkets.common.PartType;

import org.junit.jupiter.api.Test;

class AbilityTest extends HostTest {
    @Test
    void theKeyUsesTheAbilityAndItsCooldownComesBack() {
        assertTrue(run("equip creeper torso", "key ability").contains("explosion of power 3.0 at (0.50, 64.00, 0.50)"));
        assertFalse(run("tick 100", "key ability").contains("explosion"));
    }

    @Test
    void aCooldownOverrideChangesTheCooldown() {
        PartConfig.set("snow_golem", PartType.TORSO, true, 5);
        try {
            assertTrue(run("equip snow_golem torso", "key ability").contains("spawned snowball"));
            assertFalse(run("tick 20", "key ability").contains("spawned"));
            assertTrue(run("tick 80", "key ability").contains("spawned snowball"));
        } finally {
            PartConfig.set("snow_golem", PartType.TORSO, true, -1);
        }
    }

    @Test
    void aMissingIngredientStartsNoCooldown() {
        assertTrue(run("equip piglin torso", "key ability").contains("inventory []"));
        assertTrue(run("give gold_ingot 1", "key ability").matches("(?s).*inventory \\[1 item\\.minecraft\\.(?!gold).*"));
    }

    @Test
    void withTwoAbilitiesTheKeyUsesTheSecondWhileTheFirstCoolsDown() {
        assertTrue(run("equip evoker head", "equip enderman torso", "key ability").contains("spawned evoker_fangs"));
        String second = run("key ability");
        assertFalse(second.contains("spawned"));
        assertFalse(second.contains("position (0.50, 64.00, 0.50)"), second);
    }
}
