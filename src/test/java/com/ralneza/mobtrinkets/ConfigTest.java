/*
 * Tests the server part configuration: an operator's edit on the config screen reaching
 * PartConfig, its JSON file and the client cache; the backup kept when that file can't be parsed;
 * a non-operator's edit being ignored; the login sync; and the client icon style toggle. Each test
 * that changes a part setting sets it back in a finally block, so later tests see it enabled
 * again.
 */
package com.ralneza.mobtrinkets;

import static org.junit.jupiter.api.Assertions.*;

import com.ralneza.mobtrinkets.client.ClientConfig;
import com.ralneza.mobtrinkets.common.PartConfig;
import com.ralneza.mobtrinkets.common.PartConfigClientCache;
import com.ralneza.mobtrinkets.common.PartType;
import com.ralneza.mobtrinkets.common.network.EditPartConfigPacket;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class ConfigTest extends HostTest {
    @Test
    void anOperatorsEditReachesTheConfigItsFileAndTheClientCache() throws Exception {
        try {
            // Clicks widgets 1 and 2, types 30 into box 3, then types x into it; the assertion
            // shows the box still holds "30" afterwards.
            String page = run("op on", "key config", "click 1", "click 2", "type 3 30", "type 3 x");
            assertTrue(page.contains("[2] button Off\n  [3] box \"30\""), page);
            // The zombie head must be listed before the husk head.
            assertTrue(page.indexOf("text: entity.minecraft.zombie Head") < page.indexOf("text: entity.minecraft.husk Head"));
            assertFalse(PartConfig.isEnabled("zombie", PartType.HEAD));
            assertEquals(30, PartConfigClientCache.get("zombie", PartType.HEAD).cooldownOverride);
            assertTrue(Files.readString(Path.of("run/config/mob_trinkets-server.json"))
                    .contains("\"zombie:head\": {\n    \"enabled\": false,\n    \"cooldownOverride\": 30"));
            // A disabled part is refused by every slot.
            assertEquals("no slot took it\n", run("equip zombie head"));
        } finally {
            run("op off");
            PartConfig.set("zombie", PartType.HEAD, true, -1);
        }
    }

    @Test
    void anUnreadableFileIsKeptAsideWhenTheNextEditSaves() throws Exception {
        Path file = Path.of("run/config/mob_trinkets-server.json");
        Files.writeString(file, "{\"cow:head\": {");
        // Clearing the private loaded flag by reflection makes the next set() read the broken file
        // again; the assertion checks that its content was copied to a .bak file beside it.
        Field loaded = PartConfig.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        loaded.set(null, false);
        PartConfig.set("cow", PartType.HEAD, true, -1);
        assertEquals("{\"cow:head\": {", Files.readString(file.resolveSibling("mob_trinkets-server.json.bak")));
    }

    @Test
    void aNonOperatorsEditChangesNothing() {
        // Sent without operator mode, so the server must leave the setting alone, and the screen
        // shows the button as inactive.
        PacketDistributor.sendToServer(new EditPartConfigPacket("cow", "head", false, 5));
        assertTrue(PartConfig.isEnabled("cow", PartType.HEAD));
        assertTrue(run("key config", "click 1").contains("[2] button On (inactive)"));
    }

    @Test
    void aLoginSyncsTheSavedSettings() {
        PartConfig.set("spider", PartType.HEAD, false, 7);
        try {
            // relog fires PartEffects.onPlayerLoggedIn, whose sync packet must carry the disabled
            // spider head into the client cache.
            run("relog");
            assertFalse(PartConfigClientCache.isEnabled("spider", PartType.HEAD));
        } finally {
            PartConfig.set("spider", PartType.HEAD, true, -1);
        }
    }

    @Test
    void theIconStyleToggleIsSavedAndReadBack() throws Exception {
        ClientConfig.IconStyle before = ClientConfig.getIconStyle();
        // Clicking widget 2 flips between Real and Flat; reloading from disk must give the flipped
        // style, and the last click flips it back.
        assertTrue(run("key config", "click 2").contains("Icon Style: " + (before == ClientConfig.IconStyle.REAL ? "Flat" : "Real")));
        ClientConfig.load();
        assertNotEquals(before, ClientConfig.getIconStyle());
        run("click 2");
    }
}
