// Stand-in for the NeoForge loader and the game client with its integrated server: boots the mod as NeoForge
// would, then plays its jobs from typed commands, one a line, printing what happened.
package standin;

import com.google.gson.*;
import com.mojang.serialization.MapCodec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import mezz.jei.api.*;
import mezz.jei.api.ingredients.subtypes.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.*;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.common.data.CuriosSlotManager;
import top.theillusivec4.curios.common.inventory.CuriosInventory;

public final class Host {
    private static Host instance;
    private final PrintStream out;
    private final IEventBus modBus = BusBuilder.builder().build();
    private final List<Class<?>> modClasses = new ArrayList<>();
    private final List<IGlobalLootModifier> lootModifiers = new ArrayList<>();
    private final Minecraft mc = Minecraft.getInstance();
    public MinecraftServer server;
    public ServerPlayer player;
    private int permissionLevel;
    private Host(PrintStream out) { this.out = out; }
    public static void main(String[] args) throws Exception {
        Host host = boot(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.trim());
            try {
                host.run(line.trim());
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }
    /** One boot per JVM: the game's buses and registries are static. */
    public static synchronized Host boot(PrintStream out) throws Exception {
        if (instance != null) return instance;
        // Under mvn -q, Maven has set slf4j-simple's level to error for itself.
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        instance = new Host(out);
        instance.start();
        return instance;
    }
    private void start() throws Exception {
        // The vanilla registries fill when their classes load.
        List.of(Items.AIR, MobEffects.WITHER, EntityType.PLAYER, Enchantments.LOOTING, NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
        scanModClasses();
        for (Class<?> c : modClasses) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            // This host is a client with an integrated server, so client subscribers are registered too.
            if (sub != null) (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
        }
        for (Class<?> c : modClasses) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null) c.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer(mod.value()));
        }
        BuiltInRegistries.ALL.values().forEach(r -> modBus.post(new RegisterEvent(r)));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new RegisterClientExtensionsEvent());
        modBus.post(new RegisterColorHandlersEvent.Item());
        for (var listener : modBus.post(new RegisterClientReloadListenersEvent()).listeners) {
            if (listener instanceof ResourceManagerReloadListener l) l.onResourceManagerReload(new ResourceManager() {});
        }
        Map<ResourceLocation, JsonObject> modifiers = ResourceManager.readJson("data", "loot_modifiers");
        for (var entry : modifiers.get(ResourceLocation.parse("neoforge:global_loot_modifiers")).getAsJsonArray("entries")) {
            JsonObject json = modifiers.get(ResourceLocation.parse(entry.getAsString()));
            MapCodec<? extends IGlobalLootModifier> codec = NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(ResourceLocation.parse(json.get("type").getAsString()));
            lootModifiers.add(codec.decode(json));
        }
        server = new MinecraftServer();
        mc.server = server;
        CuriosSlotManager.SERVER.load();
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        login(UUID.randomUUID(), null);
    }
    /** The mod's classes are those in the classpath folder that holds its neoforge.mods.toml. */
    private void scanModClasses() throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Path root = Path.of(loader.getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(java.io.File.separatorChar, '.').replaceAll("\\.class$", "");
                if (!name.startsWith("standin.")) modClasses.add(Class.forName(name, false, loader));
            }
        }
    }
    private void login(UUID id, JsonObject saved) {
        ServerLevel level = server.overworld();
        player = new ServerPlayer(server, level);
        player.setUUID(id);
        player.setPos(0.5, 64, 0.5);
        player.setPermissionLevel(permissionLevel);
        level.entities.add(player);
        server.getPlayerList().getPlayers().add(player);
        CuriosInventory curios = CuriosInventory.attach(player);
        if (saved != null) {
            JsonArray items = saved.getAsJsonArray("inventory");
            for (int i = 0; i < items.size(); i++) player.getInventory().items.set(i, ItemStack.CODEC.decode(items.get(i)));
            saved.getAsJsonObject("curios").entrySet().forEach(e -> curios.getCurios().get(e.getKey()).getStacks().setStackInSlot(0, ItemStack.CODEC.decode(e.getValue())));
        }
        stand("air");
        mc.level = new ClientLevel();
        mc.level.gameTime = level.gameTime;
        mc.player = new LocalPlayer(mc.level);
        mc.player.setUUID(id);
        mc.player.setPermissionLevel(permissionLevel);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        // Curios' slot sync reaches the client after it has logged in.
        CuriosSlotManager.CLIENT.sync(CuriosSlotManager.SERVER);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
    private JsonObject logout() {
        JsonObject saved = new JsonObject();
        JsonArray items = new JsonArray();
        player.getInventory().items.forEach(s -> items.add(ItemStack.CODEC.encode(s)));
        saved.add("inventory", items);
        JsonObject curios = new JsonObject();
        CuriosInventory.HANDLERS.get(player.getUUID()).getCurios().forEach((slot, h) -> curios.add(slot, ItemStack.CODEC.encode(h.getStacks().getStackInSlot(0))));
        saved.add("curios", curios);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        mc.setScreen(null);
        mc.player = null;
        server.overworld().entities.clear();
        server.getPlayerList().getPlayers().remove(player);
        CuriosInventory.HANDLERS.remove(player.getUUID());
        return saved;
    }
    /** A new player with nothing worn or carried, for tests that need a clean start. */
    public void freshPlayer() {
        logout();
        login(UUID.randomUUID(), null);
    }
    public void run(String line) {
        String[] a = line.split("\\s+");
        ServerLevel level = server.overworld();
        switch (a[0]) {
            case "tab" -> {
                for (var tab : CreativeModeTabs.allTabs()) {
                    List<ItemStack> entries = tabEntries(tab);
                    out.println(tab.location() + ": " + entries.size() + " entries");
                    entries.forEach(s -> out.println("  " + s.getHoverName().getString()));
                }
            }
            case "jei" -> jei();
            case "give" -> {
                ItemStack stack = a.length == 3 && partType(a[2]) != null
                        ? com.ralneza.mobtrinkets.common.MobParts.createStack(a[1], partType(a[2]))
                        : new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(a[1])), a.length > 2 ? Integer.parseInt(a[2]) : 1);
                describe(stack);
                player.getInventory().add(stack);
            }
            case "relog" -> {
                UUID id = player.getUUID();
                login(id, logout());
                player.getInventory().items.stream().filter(s -> !s.isEmpty()).forEach(s -> out.println("inventory: " + s.getHoverName().getString()));
                curios().getCurios().forEach((slot, h) -> out.println(slot + ": " + name(h.getStacks().getStackInSlot(0))));
            }
            case "equip" -> {
                String slot = curios().equip(player, com.ralneza.mobtrinkets.common.MobParts.createStack(a[1], partType(a[2])));
                out.println(slot == null ? "no slot took it" : "equipped in " + slot);
            }
            case "unequip" -> {
                ICurioStacksHandler handler = curios().getCurios().get(a[1]);
                out.println("removed " + name(handler.getStacks().getStackInSlot(0)));
                handler.getStacks().setStackInSlot(0, ItemStack.EMPTY);
            }
            case "kill" -> kill(a);
            case "chest" -> {
                Map<String, Integer> added = new LinkedHashMap<>();
                for (int i = 0; i < (a.length > 2 ? Integer.parseInt(a[2]) : 1); i++) {
                    ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
                    LootContext context = new LootContext(ResourceLocation.parse(a[1]), level.random);
                    for (IGlobalLootModifier modifier : lootModifiers) loot = modifier.apply(loot, context);
                    loot.forEach(s -> added.merge(name(s), 1, Integer::sum));
                }
                out.println("added " + added);
            }
            case "stand" -> stand(a[1]);
            case "effect" -> {
                var effect = BuiltInRegistries.MOB_EFFECT.getOrThrow(ResourceKey.create(Registries.MOB_EFFECT, ResourceLocation.parse(a[1])));
                boolean applied = player.addEffect(new MobEffectInstance(effect, 20 * (a.length > 2 ? Integer.parseInt(a[2]) : 30)));
                out.println(applied ? "applied" : "refused");
            }
            case "hurt" -> {
                var sources = level.damageSources();
                DamageSource source = switch (a[1]) {
                    case "fall" -> sources.fall();
                    case "fire" -> sources.inFire();
                    case "arrow" -> sources.arrow(null, null);
                    default -> sources.mobAttack(spawnInFront("zombie"));
                };
                player.setDeltaMovement(Vec3.ZERO);
                out.println(player.hurt(source, Float.parseFloat(a[2])) ? "landed" : "did not land");
                out.println("health " + player.getHealth() + ", motion " + player.getDeltaMovement());
            }
            case "attack" -> {
                LivingEntity target = spawnInFront(a[1]);
                player.attack(target);
                out.println(a[1] + ": health " + target.getHealth() + ", effects " + target.getActiveEffects() + ", motion " + target.getDeltaMovement());
            }
            case "use" -> use(BuiltInRegistries.ITEM.get(ResourceLocation.parse(a[1])));
            case "tick" -> {
                for (int i = 0; i < (a.length > 1 ? Integer.parseInt(a[1]) : 1); i++) {
                    level.gameTime++;
                    mc.level.gameTime = level.gameTime;
                    new ArrayList<>(level.entities).forEach(Entity::tick);
                    NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
                }
                status();
            }
            case "key" -> {
                KeyMapping.click(KeyMapping.ALL.get("key.mob_trinkets." + a[1]).getKey());
                NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
                status();
            }
            case "screen" -> screen();
            case "click" -> {
                if (visibleWidget(a[1]) instanceof Button b && b.active) b.onPress();
                screen();
            }
            case "type" -> {
                if (visibleWidget(a[1]) instanceof EditBox box && box.active) box.insertText(line.split("\\s+", 3)[2]);
                screen();
            }
            case "scroll" -> {
                mc.screen.mouseScrolled(0, 0, 0, Double.parseDouble(a[1]));
                screen();
            }
            case "close" -> mc.screen.onClose();
            case "op" -> {
                permissionLevel = a[1].equals("on") ? 2 : 0;
                player.setPermissionLevel(permissionLevel);
                mc.player.setPermissionLevel(permissionLevel);
            }
            default -> out.println("unknown command: " + a[0]);
        }
        level.records.forEach(r -> out.println("  " + r));
        level.records.clear();
    }
    private static com.ralneza.mobtrinkets.common.PartType partType(String serial) {
        return com.ralneza.mobtrinkets.common.PartType.bySerial(serial);
    }
    private CuriosInventory curios() { return CuriosInventory.HANDLERS.get(player.getUUID()); }
    private static String name(ItemStack stack) { return stack.isEmpty() ? "nothing" : stack.getHoverName().getString(); }
    public List<ItemStack> tabEntries(ResourceKey<CreativeModeTab> tab) {
        return modBus.post(new BuildCreativeModeTabContentsEvent(tab)).getParentEntries();
    }
    private void jei() {
        Map<Item, IIngredientSubtypeInterpreter<ItemStack>> interpreters = new HashMap<>();
        for (Class<?> c : modClasses) {
            if (!c.isAnnotationPresent(JeiPlugin.class)) continue;
            try {
                ((IModPlugin) c.getConstructor().newInstance()).registerItemSubtypes(interpreters::put);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        List<String> uids = tabEntries(CreativeModeTabs.COMBAT).stream().map(s -> {
            var interpreter = interpreters.get(s.getItem());
            return s.getItem() + (interpreter == null ? "" : ":" + interpreter.apply(s, UidContext.Ingredient));
        }).toList();
        uids.forEach(u -> out.println("  " + u));
        out.println(uids.stream().distinct().count() + " distinct UIDs for " + uids.size() + " stacks");
    }
    private void describe(ItemStack stack) {
        out.println(stack.getCount() + " x " + stack.getHoverName().getString());
        List<Component> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        if (stack.getItem() instanceof ICurioItem curio) lines.addAll(curio.getSlotsTooltip(new ArrayList<>(), Item.TooltipContext.EMPTY, stack));
        lines.forEach(l -> out.println("  [" + (l.getStyle().getColor() == null ? "white" : l.getStyle().getColor().serialize()) + "] " + l.getString()));
    }
    private void kill(String[] a) {
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(a[1]));
        List<String> options = List.of(a);
        int count = a.length > 2 && a[2].matches("\\d+") ? Integer.parseInt(a[2]) : 1;
        int size = options.contains("size") ? Integer.parseInt(a[options.indexOf("size") + 1]) : 1;
        ItemStack weapon = ItemStack.EMPTY;
        if (options.contains("looting")) {
            weapon = new ItemStack(Items.DIAMOND_SWORD);
            weapon.enchant(server.overworld().registryAccess().<net.minecraft.world.item.enchantment.Enchantment>lookupOrThrow(Registries.ENCHANTMENT)
                    .getOrThrow(Enchantments.LOOTING), Integer.parseInt(a[options.indexOf("looting") + 1]));
        }
        player.setItemInHand(InteractionHand.MAIN_HAND, weapon);
        Map<String, Integer> drops = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            LivingEntity mob = (LivingEntity) type.create(server.overworld());
            if (mob instanceof Creeper creeper) creeper.powered = options.contains("charged");
            if (mob instanceof Slime slime) slime.setSize(size, true);
            DamageSource source = options.contains("fall") ? mob.damageSources().fall() : mob.damageSources().playerAttack(player);
            List<ItemEntity> items = new ArrayList<>();
            NeoForge.EVENT_BUS.post(new LivingDropsEvent(mob, source, items, !options.contains("fall")));
            items.forEach(e -> drops.merge(name(e.getItem()), 1, Integer::sum));
        }
        out.println("killed " + count + " " + a[1] + ", drops " + drops);
    }
    private LivingEntity spawnInFront(String id) {
        LivingEntity mob = (LivingEntity) BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(id)).create(server.overworld());
        Vec3 at = player.position().add(player.getLookAngle().scale(2));
        mob.setPos(at.x, at.y, at.z);
        server.overworld().entities.add(mob);
        return mob;
    }
    private void stand(String what) {
        ServerLevel level = server.overworld();
        player.setPos(player.getX(), 64, player.getZ());
        BlockPos feet = player.blockPosition();
        level.blocks.clear();
        level.raining = what.equals("rain");
        level.blocks.put(feet.below(), (what.equals("grass_block") ? Blocks.GRASS_BLOCK : Blocks.STONE).defaultBlockState());
        Block fluid = what.equals("water") ? Blocks.WATER : what.equals("lava") ? Blocks.LAVA : null;
        if (fluid != null) level.blocks.put(feet, fluid.defaultBlockState());
    }
    private void use(Item item) {
        ItemStack stack = player.getInventory().items.stream().filter(s -> s.is(item)).findFirst().orElse(null);
        if (stack == null) {
            out.println("no " + item + " in the inventory");
            return;
        }
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        if (!NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND)).isCanceled()) {
            FoodProperties food = item.getFoodProperties(stack, player);
            if (food == null) {
                out.println("nothing happens");
            } else {
                ItemStack eaten = stack.copyWithCount(1);
                NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, eaten, 0, player.eat(player.level(), stack, food)));
            }
        }
        status();
    }
    private void status() {
        out.printf("health %.1f, food %d (saturation %.1f), effects %s, position %s, on fire %s%n", player.getHealth(),
                player.getFoodData().getFoodLevel(), player.getFoodData().getSaturationLevel(), player.getActiveEffects(),
                player.position(), player.getRemainingFireTicks() > 0);
        out.println("inventory " + player.getInventory().items.stream().filter(s -> !s.isEmpty()).map(s -> s.getCount() + " " + name(s)).toList());
        server.overworld().entities.stream().filter(e -> e instanceof LivingEntity && e != player)
                .forEach(e -> out.println("  " + e + ": health " + ((LivingEntity) e).getHealth()));
    }
    private List<AbstractWidget> visibleWidgets() {
        return mc.screen == null ? List.of() : mc.screen.widgets.stream().filter(w -> w.visible).toList();
    }
    private AbstractWidget visibleWidget(String index) { return visibleWidgets().get(Integer.parseInt(index)); }
    private void screen() {
        if (mc.screen == null) {
            out.println("no screen open");
            return;
        }
        out.println(mc.screen.getClass().getSimpleName() + ":");
        List<AbstractWidget> widgets = visibleWidgets();
        for (int i = 0; i < widgets.size(); i++) {
            AbstractWidget w = widgets.get(i);
            String text = w instanceof EditBox box
                    ? "box \"" + box.getValue() + "\"" + (box.getHint() == null ? "" : " hint " + box.getHint().getString())
                    : "button " + w.getMessage().getString();
            out.println("  [" + i + "] " + text + (w.active ? "" : " (inactive)"));
        }
        GuiGraphics graphics = new GuiGraphics();
        mc.screen.render(graphics, 0, 0, 0);
        graphics.drawn.forEach(t -> out.println("  text: " + t));
    }
}
