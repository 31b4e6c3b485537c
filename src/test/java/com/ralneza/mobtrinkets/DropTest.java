/*
 * Kills mobs and fills loot chests through host commands, then checks how many parts result by
 * reading the counts from the printed output.
 */
package com.ralneza.mobtrinkets;

import static org.junit.jupiter.api.Assertions.*;

import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class DropTest extends HostTest {
    /** Adds up the counts the command prints for drops or loot whose name contains what. */
    private static int count(String command, String what) {
        // Matches what, then any text without "=", "," or "{", then "=count", and adds up every
        // count found.
        return Pattern.compile(what + "[^=,{]*=(\\d+)").matcher(run(command)).results().mapToInt(m -> Integer.parseInt(m.group(1))).sum();
    }

    @Test
    void eachKillRuleDropsAsDescribed() {
        assertTrue(count("kill wither 50", "wither ") >= 50);
        // An empty what matches every entry, so each of these three runs must produce no drops at
        // all.
        assertEquals(0, count("kill slime 2000 size 4", "") + count("kill pig 2000", "") + count("kill creeper 4000 charged", "minecraft.creeper"));
        assertTrue(count("kill slime 4000 size 1", "slime") > 0);
        int looted = count("kill warden 2000 looting 3", "warden"), plain = count("kill warden 2000 fall", "warden");
        // Looting 3 must raise warden drops: the accepted ranges centre on about 500 with looting
        // and about 200 without, per 2000 kills.
        assertTrue(looted > 400 && looted < 600 && plain > 130 && plain < 270, looted + " " + plain);
        int zombies = count("kill zombie 20000", "zombie");
        // About 100 parts per 20000 zombies, or roughly one kill in 200.
        assertTrue(zombies > 60 && zombies < 140, "" + zombies);
    }

    @Test
    void onlyTheDungeonChestGetsAPartAndNeverABossPart() {
        // Every one of the 200 dungeon chests gains exactly one part.
        assertEquals(200, count("chest minecraft:chests/simple_dungeon 200", ""));
        // The trailing space after "wither" keeps wither_skeleton parts from matching.
        assertEquals(0, count("chest minecraft:chests/simple_dungeon 200", "wither ") + count("chest minecraft:chests/simple_dungeon 200", "warden"));
        assertEquals("added {}\n", run("chest minecraft:chests/village/village_weaponsmith 5"));
    }
}
