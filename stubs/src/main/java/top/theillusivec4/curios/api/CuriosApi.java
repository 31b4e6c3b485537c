// Stand-in for Curios' CuriosApi.
package top.theillusivec4.curios.api;

import java.util.Optional;
import net.minecraft.world.entity.LivingEntity;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.util.ICuriosHelper;
import top.theillusivec4.curios.common.inventory.CuriosInventory;

public final class CuriosApi {
    public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        // Reads a map filled only by CuriosInventory.attach, not the entity itself as Curios does.
        return Optional.ofNullable(CuriosInventory.HANDLERS.get(entity.getUUID()));
    }
    public static ICuriosHelper getCuriosHelper() { return CuriosApi::getCuriosInventory; }
}
