/*
 * Checks item registration and data: the layout of the Combat creative tab, tooltips built from
 * the language file in their colours, and the part data codec together with the default for a
 * stack that has no data.
 */
package com.ralneza.mobtrinkets;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonElement;
import com.ralneza.mobtrinkets.common.PartType;
import com.ralneza.mobtrinkets.init.ModComponents;
import com.ralneza.mobtrinkets.init.ModItems;
import com.ralneza.mobtrinkets.item.MobPartData;
import com.ralneza.mobtrinkets.item.MobPartItem;

import java.util.List;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

import org.junit.jupiter.api.Test;

class BuildTest extends HostTest {
    @Test
    void theCombatTabHoldsEveryPartThenThePlainPart() {
        List<ItemStack> combat = host.tabEntries(CreativeModeTabs.COMBAT);
        assertEquals(53, combat.size());
        // 52 distinct mob-and-part pairs plus 1 gives 53, because the plain part at the end reads
        // as zombie head and repeats that pair.
        assertEquals(53, combat.stream().map(s -> MobPartItem.getMobId(s) + MobPartItem.getPart(s)).distinct().count() + 1);
        // The last entry carries no MOB_PART_DATA component.
        assertNull(combat.get(52).get(ModComponents.MOB_PART_DATA.get()));
        assertTrue(host.tabEntries(CreativeModeTabs.BUILDING_BLOCKS).isEmpty());
        // The registered colour handler must give the first entry exactly this ARGB value at tint
        // index 0.
        assertEquals(0xFF5D8A4A, RegisterColorHandlersEvent.Item.registered.getColor(combat.get(0), 0));
    }

    @Test
    void nameAndTooltipComeFromTheLangFileInTheirColours() {
        assertTrue(run("give lightning_creeper torso").contains("Charged Creeper Torso\n  [yellow] Ability: explode\n  [gold] Slot: Mob Torso"));
        assertTrue(run("give wither torso").contains("[gray] Immune to Wither\n  [gray] Immune to projectiles"));
    }

    @Test
    void partDataSurvivesItsCodecAndAStackWithoutDataIsAZombieHead() {
        JsonElement json = MobPartData.CODEC.encode(new MobPartData("warden", "arm_left"));
        assertEquals(new MobPartData("warden", "arm_left"), MobPartData.CODEC.decode(json));
        ItemStack plain = new ItemStack(ModItems.MOB_PART.get());
        assertEquals("zombie" + PartType.HEAD, MobPartItem.getMobId(plain) + MobPartItem.getPart(plain));
        // The inventory must still show the warden left arm after a relog, so the part data
        // outlasts it.
        assertTrue(run("give warden arm_left", "relog").contains("inventory: entity.minecraft.warden Left Arm"));
    }
}
