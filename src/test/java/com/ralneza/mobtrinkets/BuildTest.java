package com.ralneza.mobtrinkets;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonElement;
import com.ralneza.mobtrinkets.common.PartType;
import com.ralneza.mobtrinkets.init.ModItems;
import com.ralneza.mobtrinkets.item.MobPartData;
import com.ralneza.mobtrinkets.item.MobPartItem;

import java.util.List;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class BuildTest extends HostTest {
    @Test
    void combatTabHoldsEveryPartThenThePlainPart() {
        List<ItemStack> combat = host.tabEntries(CreativeModeTabs.COMBAT);
        assertEquals(53, combat.size());
        assertEquals(52, combat.stream().limit(52).map(s -> MobPartItem.getMobId(s) + MobPartItem.getPart(s)).distinct().count());
        assertNull(combat.get(52).get(com.ralneza.mobtrinkets.init.ModComponents.MOB_PART_DATA.get()));
        assertTrue(host.tabEntries(CreativeModeTabs.BUILDING_BLOCKS).isEmpty());
    }

    @Test
    void nameAndTooltipComeFromTheLangFileInTheirColours() {
        String out = run("give lightning_creeper torso", "give wither torso");
        assertTrue(out.contains("1 x Charged Creeper Torso\n  [yellow] Ability: explode where you stand\n  [gold] Slot: Mob Torso"), out);
        assertTrue(out.contains("[gray] Immune to Wither\n  [gray] Immune to projectile damage"), out);
    }

    @Test
    void partDataSurvivesTheCodecAndAStackWithoutDataIsAZombieHead() {
        MobPartData data = new MobPartData("warden", "arm_left");
        JsonElement json = MobPartData.CODEC.encode(data);
        assertEquals("{\"mob_id\":\"warden\",\"part\":\"arm_left\"}", json.toString());
        assertEquals(data, MobPartData.CODEC.decode(json));
        ItemStack plain = new ItemStack(ModItems.MOB_PART.get());
        assertEquals("zombie", MobPartItem.getMobId(plain));
        assertEquals(PartType.HEAD, MobPartItem.getPart(plain));
        assertTrue(run("give warden arm_left", "relog").contains("inventory: entity.minecraft.warden Left Arm"));
    }
}
