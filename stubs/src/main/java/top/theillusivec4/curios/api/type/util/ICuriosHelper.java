// Stand-in for Curios' ICuriosHelper.
package top.theillusivec4.curios.api.type.util;

import java.util.Optional;
import net.minecraft.world.entity.LivingEntity;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public interface ICuriosHelper {
    Optional<ICuriosItemHandler> getCuriosHandler(LivingEntity entity);
}
