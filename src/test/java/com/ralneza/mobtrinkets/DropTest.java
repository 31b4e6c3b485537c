package com.ralneza.mobtrinkets;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DropTest extends HostTest {
    private static int count(String out, String what) {
        return out.lines().filter(l -> l.contains("drops") || l.contains("added")).flatMap(l -> java.util.regex.Pattern
                .compile(what + "[^=,{]*=(\\d+)").matcher(l).results()).mapToInt(m -> Integer.parseInt(m.group(1))).sum();
    }

    @Test
    void eachKillRuleDropsAsDescribed() {
        assertTrue(count(run("kill wither 50"), "wither ") >= 50);
        assertEquals(0, count(run("kill slime 2000 size 4"), ""));
        assertTrue(count(run("kill slime 4000 size 1"), "slime") > 0);
        assertEquals(0, count(run("kill pig 2000"), ""));
        String charged = run("kill creeper 4000 charged");
        assertTrue(count(charged, "Charged Creeper") > 0 && !charged.contains("minecraft.creeper"), charged);
        int looted = count(run("kill warden 2000 looting 3"), "warden"), plain = count(run("kill warden 2000 fall"), "warden");
        assertTrue(looted > 400 && looted < 600 && plain > 130 && plain < 270, looted + " " + plain);
        int zombies = count(run("kill zombie 20000"), "zombie");
        assertTrue(zombies > 60 && zombies < 140, "" + zombies);
    }

    @Test
    void onlyTheDungeonChestGetsAPartAndNeverABossPart() {
        String dungeon = run("chest minecraft:chests/simple_dungeon 200");
        assertEquals(200, count(dungeon, ""));
        assertFalse(dungeon.contains("wither ") || dungeon.contains("warden"), dungeon);
        assertEquals("added {}\n", run("chest minecraft:chests/village/village_weaponsmith 5"));
    }
}
