// Stand-in for Curios' slot manager: reads data/*/curios/slots, data/*/curios/entities and the slot tags
// data/curios/tags/item/<slot>.json; CLIENT gets a copy when the server syncs it.
package top.theillusivec4.curios.common.data;

import com.google.gson.JsonElement;
import java.util.*;
import net.minecraft.server.packs.resources.ResourceManager;
import top.theillusivec4.curios.api.type.ISlotType;

public class CuriosSlotManager {
    public static final CuriosSlotManager SERVER = new CuriosSlotManager();
    public static final CuriosSlotManager CLIENT = new CuriosSlotManager();
    private record Slot(String getIdentifier, int getSize) implements ISlotType {}
    private final Map<String, ISlotType> slots = new LinkedHashMap<>();
    private final Map<String, Set<String>> modsFromSlots = new LinkedHashMap<>();
    /** entity type id to its slot ids, and slot id to the item ids its tag holds. */
    public final Map<String, Set<String>> entitySlots = new LinkedHashMap<>();
    public final Map<String, Set<String>> slotTags = new LinkedHashMap<>();
    public Map<String, ISlotType> getSlots() { return slots; }
    public Map<String, Set<String>> getModsFromSlots() { return modsFromSlots; }
    public void load() {
        ResourceManager.readJson("data", "curios/slots").forEach((id, json) -> {
            // Only size is read; Curios also applies operation, order and other slot fields.
            slots.put(id.getPath(), new Slot(id.getPath(), json.has("size") ? json.get("size").getAsInt() : 1));
            modsFromSlots.computeIfAbsent(id.getPath(), k -> new LinkedHashSet<>()).add(id.getNamespace());
        });
        ResourceManager.readJson("data", "curios/entities").forEach((id, json) -> {
            for (JsonElement entity : json.getAsJsonArray("entities")) {
                Set<String> ids = entitySlots.computeIfAbsent(entity.getAsString(), k -> new LinkedHashSet<>());
                json.getAsJsonArray("slots").forEach(s -> ids.add(s.getAsString()));
            }
        });
        ResourceManager.readJson("data", "tags/item").forEach((id, json) -> {
            // Values stay raw strings: unlike Minecraft's tag loader, #tag entries are not
            // expanded and short ids get no namespace.
            if (id.getNamespace().equals("curios")) json.getAsJsonArray("values").forEach(v -> slotTags.computeIfAbsent(id.getPath(), k -> new LinkedHashSet<>()).add(v.getAsString()));
        });
    }
    public void sync(CuriosSlotManager from) {
        slots.putAll(from.slots);
        modsFromSlots.putAll(from.modsFromSlots);
        entitySlots.putAll(from.entitySlots);
        slotTags.putAll(from.slotTags);
    }
}
