// Stand-in for the NeoForge loader and the game client with its integrated server: boots the mod as NeoForge
// would, then plays its jobs from typed commands, one a line, printing what happened.
package standin;

import com.google.gson.*;
import com.ralneza.mobtrinkets.common.MobParts;
import com.ralneza.mobtrinkets.common.PartType;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import mezz.jei.api.*;
import mezz.jei.api.ingredients.subtypes.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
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
import top.theillusivec4.curios.common.data.CuriosSlotManager;
import top.theillusivec4.curios.common.inventory.CuriosInventory;

public final class Host {
    private static Host instance;
    private final PrintStream out;
    private final IEventBus modBus = BusBuilder.builder().build();
    private final List<Class<?>> modClasses = new ArrayList<>();
    private final List<IGlobalLootModifier> lootModifiers = new ArrayList<>();
    private final Minecraft mc = Minecraft.getInstance();
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    public ServerPlayer player;
    private int permissionLevel;

    private Host(PrintStream out) { this.out = out; }

    public static void main(String[] args) throws Exception {
        Host host = boot(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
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
        List.of(Items.AIR, EntityType.PLAYER, Enchantments.LOOTING, NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS,
                net.minecraft.world.effect.MobEffects.WITHER);
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Path root = Path.of(loader.getResource("META-INF/neoforge.mods.toml").toURI()).resolve("../..").normalize();
        for (Path file : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList()) {
            String name = root.relativize(file).toString().replace(File.separatorChar, '.').replace(".class", "");
            if (!name.startsWith("standin.")) modClasses.add(Class.forName(name, false, loader));
        }
        for (Class<?> c : modClasses) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            // This host is a client with an integrated server, so client subscribers are registered too.
            if (sub != null) (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
        }
        for (Class<?> c : modClasses) {
            Mod mod = c.getAnnotation(Mod.class);
            // Only a public constructor taking (IEventBus, ModContainer) is used; FML also accepts
            // other parameter lists, including none or ones with Dist.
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
        // Only the entries array is read; the replace flag and the merging across data packs that
        // NeoForge does are not applied.
        for (JsonElement id : modifiers.get(rl("neoforge:global_loot_modifiers")).getAsJsonArray("entries")) {
            JsonObject json = modifiers.get(rl(id.getAsString()));
            lootModifiers.add(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(rl(json.get("type").getAsString())).decode(json));
        }
        mc.server = server;
        CuriosSlotManager.SERVER.load();
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        login(UUID.randomUUID(), null);
    }

    private void login(UUID id, JsonObject saved) {
        player = new ServerPlayer(server, level);
        mc.level = new ClientLevel();
        mc.level.gameTime = level.gameTime;
        mc.player = new LocalPlayer(mc.level);
        for (var p : List.of(player, mc.player)) {
            p.setUUID(id);
            p.setPos(0.5, 64, 0.5);
            p.setPermissionLevel(permissionLevel);
        }
        level.entities.add(player);
        server.getPlayerList().getPlayers().add(player);
        CuriosInventory curios = CuriosInventory.attach(player);
        if (saved != null) {
            JsonArray items = saved.getAsJsonArray("inventory");
            for (int i = 0; i < items.size(); i++) player.getInventory().items.set(i, ItemStack.CODEC.decode(items.get(i)));
            saved.getAsJsonObject("curios").entrySet().forEach(e -> curios.getCurios().get(e.getKey()).getStacks().setStackInSlot(0, ItemStack.CODEC.decode(e.getValue())));
        }
        stand("air");
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        // Curios' slot sync reaches the client after it has logged in.
        CuriosSlotManager.CLIENT.sync(CuriosSlotManager.SERVER);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** Saves the player's stacks through their codecs and logs out. */
    private JsonObject logout() {
        JsonObject saved = new JsonObject(), curios = new JsonObject();
        JsonArray items = new JsonArray();
        // Only main inventory items and the first stack of each curio slot survive a relog;
        // armour, offhand, effects and health, which the game saves, start over.
        player.getInventory().items.forEach(s -> items.add(ItemStack.CODEC.encode(s)));
        curios().getCurios().forEach((slot, h) -> curios.add(slot, ItemStack.CODEC.encode(h.getStacks().getStackInSlot(0))));
        saved.add("inventory", items);
        saved.add("curios", curios);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        mc.setScreen(null);
        level.entities.clear();
        server.getPlayerList().getPlayers().clear();
        CuriosInventory.HANDLERS.clear();
        return saved;
    }

    /** A new player with nothing worn or carried, for tests that need a clean start. */
    public void freshPlayer() {
        logout();
        login(UUID.randomUUID(), null);
    }

    public void run(String line) {
        String[] a = line.split(" +");
        List<String> args = List.of(a);
        int n = a.length > 2 && a[2].matches("\\d+") ? Integer.parseInt(a[2]) : 1;
        switch (a[0]) {
            case "tab" -> CreativeModeTabs.allTabs().forEach(tab -> {
                out.println(tab.location() + ": " + tabEntries(tab).size() + " entries");
                tabEntries(tab).forEach(s -> out.println("  " + name(s)));
            });
            case "jei" -> jei();
            case "give" -> {
                ItemStack stack = a.length == 3 && PartType.bySerial(a[2]) != null ? MobParts.createStack(a[1], PartType.bySerial(a[2]))
                        : new ItemStack(BuiltInRegistries.ITEM.get(rl(a[1])), n);
                out.println(stack.getCount() + " x " + name(stack));
                List<Component> lines = new ArrayList<>();
                stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
                if (stack.getItem() instanceof ICurioItem curio) lines.addAll(curio.getSlotsTooltip(lines, Item.TooltipContext.EMPTY, stack));
                lines.forEach(l -> out.println("  [" + (l.getStyle().getColor() == null ? "white" : l.getStyle().getColor().serialize()) + "] " + l.getString()));
                player.getInventory().add(stack);
            }
            case "relog" -> {
                login(player.getUUID(), logout());
                player.getInventory().items.stream().filter(s -> !s.isEmpty()).forEach(s -> out.println("inventory: " + name(s)));
                curios().getCurios().forEach((slot, h) -> out.println(slot + ": " + name(h.getStacks().getStackInSlot(0))));
            }
            case "equip" -> {
                String slot = curios().equip(player, MobParts.createStack(a[1], PartType.bySerial(a[2])));
                out.println(slot == null ? "no slot took it" : "equipped in " + slot);
            }
            case "unequip" -> {
                var stacks = curios().getCurios().get(a[1]).getStacks();
                out.println("removed " + name(stacks.getStackInSlot(0)));
                stacks.setStackInSlot(0, ItemStack.EMPTY);
            }
            case "kill" -> kill(a, args, n);
            case "chest" -> {
                Map<String, Integer> added = new TreeMap<>();
                for (int i = 0; i < n; i++) {
                    ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
                    // The table itself is never rolled, so each modifier chain starts from an
                    // empty list and only items the modifiers add are counted.
                    LootContext context = new LootContext(rl(a[1]), level.random);
                    for (IGlobalLootModifier modifier : lootModifiers) loot = modifier.apply(loot, context);
                    loot.forEach(s -> added.merge(name(s), 1, Integer::sum));
                }
                out.println("added " + added);
            }
            case "stand" -> stand(a[1]);
            case "effect" -> {
                var effect = BuiltInRegistries.MOB_EFFECT.getOrThrow(ResourceKey.create(Registries.MOB_EFFECT, rl(a[1])));
                out.println(player.addEffect(new MobEffectInstance(effect, 20 * (a.length > 2 ? Integer.parseInt(a[2]) : 30))) ? "applied" : "refused");
            }
            case "hurt" -> {
                DamageSources sources = level.damageSources();
                DamageSource source = a[1].equals("fall") ? sources.fall() : a[1].equals("fire") ? sources.inFire()
                        : a[1].equals("arrow") ? sources.arrow(null, null) : sources.mobAttack(spawnInFront("zombie"));
                player.setDeltaMovement(Vec3.ZERO);
                out.println(player.hurt(source, Float.parseFloat(a[2])) ? "landed" : "did not land");
                out.println("health " + player.getHealth() + ", motion " + player.getDeltaMovement());
            }
            case "attack" -> {
                LivingEntity target = spawnInFront(a[1]);
                player.attack(target);
                out.println(a[1] + ": health " + target.getHealth() + ", effects " + target.getActiveEffects() + ", motion " + target.getDeltaMovement());
            }
            case "use" -> use(BuiltInRegistries.ITEM.get(rl(a[1])));
            case "tick" -> {
                for (int i = 0; i < (a.length > 1 ? Integer.parseInt(a[1]) : 1); i++) {
                    // Only ClientTickEvent.Post is posted each tick; the game also posts
                    // ClientTickEvent.Pre and server and level tick events.
                    mc.level.gameTime = ++level.gameTime;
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
            case "screen", "click", "type", "scroll" -> {
                List<AbstractWidget> widgets = mc.screen == null ? List.of() : mc.screen.widgets.stream().filter(w -> w.visible).toList();
                AbstractWidget widget = a.length > 1 && a[0].matches("click|type") ? widgets.get(Integer.parseInt(a[1])) : null;
                if (widget instanceof Button b && b.active) b.onPress();
                if (widget instanceof EditBox box && box.active) box.insertText(line.split(" +", 3)[2]);
                if (a[0].equals("scroll")) mc.screen.mouseScrolled(0, 0, 0, Double.parseDouble(a[1]));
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

    private static ResourceLocation rl(String id) { return ResourceLocation.parse(id); }

    private static String name(ItemStack stack) { return stack.isEmpty() ? "nothing" : stack.getHoverName().getString(); }

    private CuriosInventory curios() { return CuriosInventory.HANDLERS.get(player.getUUID()); }

    public List<ItemStack> tabEntries(ResourceKey<CreativeModeTab> tab) {
        return modBus.post(new BuildCreativeModeTabContentsEvent(tab)).getParentEntries();
    }

    private void jei() {
        Map<Item, IIngredientSubtypeInterpreter<ItemStack>> interpreters = new HashMap<>();
        for (Class<?> c : modClasses) {
            try {
                // Only registerItemSubtypes is called, with the map's put as the registration; JEI
                // also calls its other plugin hooks.
                if (c.isAnnotationPresent(JeiPlugin.class)) ((IModPlugin) c.getConstructor().newInstance()).registerItemSubtypes(interpreters::put);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        List<String> uids = tabEntries(CreativeModeTabs.COMBAT).stream().map(s -> s.getItem()
                + (interpreters.containsKey(s.getItem()) ? ":" + interpreters.get(s.getItem()).apply(s, UidContext.Ingredient) : "")).toList();
        uids.forEach(u -> out.println("  " + u));
        out.println(uids.stream().distinct().count() + " distinct UIDs for " + uids.size() + " stacks");
    }

    private void kill(String[] a, List<String> args, int n) {
        ItemStack weapon = ItemStack.EMPTY;
        if (args.contains("looting")) {
            weapon = new ItemStack(Items.DIAMOND_SWORD);
            weapon.enchant(BuiltInRegistries.ENCHANTMENT.getOrThrow(Enchantments.LOOTING), Integer.parseInt(a[args.indexOf("looting") + 1]));
        }
        player.setItemInHand(InteractionHand.MAIN_HAND, weapon);
        Map<String, Integer> drops = new TreeMap<>();
        for (int i = 0; i < n; i++) {
            LivingEntity mob = (LivingEntity) BuiltInRegistries.ENTITY_TYPE.get(rl(a[1])).create(level);
            if (mob instanceof Creeper creeper) creeper.powered = args.contains("charged");
            if (mob instanceof Slime slime) slime.setSize(args.contains("size") ? Integer.parseInt(a[args.indexOf("size") + 1]) : 1, true);
            DamageSource source = args.contains("fall") ? level.damageSources().fall() : level.damageSources().playerAttack(player);
            List<ItemEntity> items = new ArrayList<>();
            // The drops list starts empty, unlike the game's event, which already holds the mob's
            // loot table drops, so only items that handlers add are counted.
            NeoForge.EVENT_BUS.post(new LivingDropsEvent(mob, source, items, source.getEntity() != null));
            items.forEach(e -> drops.merge(name(e.getItem()), 1, Integer::sum));
        }
        out.println("killed " + n + " " + a[1] + ", drops " + drops);
    }

    private LivingEntity spawnInFront(String id) {
        LivingEntity mob = (LivingEntity) BuiltInRegistries.ENTITY_TYPE.get(rl(id)).create(level);
        Vec3 at = player.position().add(player.getLookAngle().scale(2));
        mob.setPos(at.x, at.y, at.z);
        level.entities.add(mob);
        return mob;
    }

    /** Rebuilds the blocks at and under the player's feet (y 64). */
    private void stand(String what) {
        player.setPos(player.getX(), 64, player.getZ());
        level.blocks.clear();
        level.raining = what.equals("rain");
        level.blocks.put(player.blockPosition().below(), (what.equals("grass_block") ? Blocks.GRASS_BLOCK : Blocks.STONE).defaultBlockState());
        if (what.matches("water|lava")) level.blocks.put(player.blockPosition(), (what.equals("lava") ? Blocks.LAVA : Blocks.WATER).defaultBlockState());
    }

    private void use(Item item) {
        ItemStack stack = player.getInventory().items.stream().filter(s -> s.is(item)).findFirst().orElse(ItemStack.EMPTY);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        if (stack.isEmpty()) {
            out.println("no " + item + " in the inventory");
        } else if (!NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND)).isCanceled()) {
            FoodProperties food = item.getFoodProperties(stack, player);
            ItemStack eaten = stack.copyWithCount(1);
            // Items without food properties do nothing here, where the game would run the item's
            // own use method.
            if (food == null) out.println("nothing happens");
            else NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, eaten, 0, player.eat(level, stack, food)));
        }
        status();
    }

    private void status() {
        out.printf("health %.1f, food %d (saturation %.1f), effects %s, position %s, on fire %s%n", player.getHealth(),
                player.getFoodData().getFoodLevel(), player.getFoodData().getSaturationLevel(), player.getActiveEffects(),
                player.position(), player.getRemainingFireTicks() > 0);
        out.println("inventory " + player.getInventory().items.stream().filter(s -> !s.isEmpty()).map(s -> s.getCount() + " " + name(s)).toList());
        level.entities.stream().filter(e -> e instanceof LivingEntity && e != player)
                .forEach(e -> out.println("  " + e + ": health " + ((LivingEntity) e).getHealth()));
    }

    private void screen() {
        if (mc.screen == null) {
            out.println("no screen open");
            return;
        }
        List<AbstractWidget> widgets = mc.screen.widgets.stream().filter(w -> w.visible).toList();
        for (int i = 0; i < widgets.size(); i++) {
            String text = widgets.get(i) instanceof EditBox box ? "box \"" + box.getValue() + "\" hint " + box.getHint().getString()
                    : "button " + widgets.get(i).getMessage().getString();
            out.println("  [" + i + "] " + text + (widgets.get(i).active ? "" : " (inactive)"));
        }
        GuiGraphics graphics = new GuiGraphics();
        mc.screen.render(graphics, 0, 0, 0);
        graphics.drawn.forEach(t -> out.println("  text: " + t));
    }
}
