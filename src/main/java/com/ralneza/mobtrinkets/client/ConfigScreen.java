/*
 * Builds a two-page settings screen. The basic page has one button that flips the client icon
 * style. The server page lists one row per mob part, each with an enable toggle, a reset button
 * and a cooldown box. init creates every row widget up front in MobParts order and keeps parallel
 * lists indexed by row. switchPage and repositionRows then decide which widgets are visible and
 * where they sit. Each edit goes to the server as an EditPartConfigPacket carrying the row's mob,
 * part, enabled flag and cooldown override, where -1 means follow the default. Row controls are
 * active only for a player with permission level 2.
 */
package com.ralneza.mobtrinkets.client;

import com.ralneza.mobtrinkets.common.MobParts;
import com.ralneza.mobtrinkets.common.PartConfig;
import com.ralneza.mobtrinkets.common.PartConfigClientCache;
import com.ralneza.mobtrinkets.common.PartType;
import com.ralneza.mobtrinkets.common.network.EditPartConfigPacket;
import com.ralneza.mobtrinkets.item.MobPartItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * 配置界面。
 * 基础：图标风格（客户端，即时生效，保存于本地 json）。
 * 服务端：每个部件（生物×部位）独立编辑启用状态与冷却覆盖；
 *         需要 OP 权限，修改即通过 EditPartConfigPacket 发送到服务端。
 *         非 OP 玩家只读查看（控件 disabled）。
 */
public class ConfigScreen extends Screen {
    /**
     * Layout in pixels: the spacing between rows, the y of the first row, and the space kept free
     * below the list.
     */
    private static final int ROW_HEIGHT = 22;
    private static final int LIST_TOP = 42;
    private static final int LIST_BOTTOM_MARGIN = 30;

    private int page = 0; // 0 基础，1 服务端
    /**
     * The offset is measured in rows and may be fractional, because it moves by the raw wheel
     * delta. repositionRows clamps it.
     */
    private double scroll = 0;

    private Button styleButton;
    /**
     * rowMobs through lastSent are parallel lists: index i in each one refers to the same row.
     * They must be cleared and filled together.
     */
    private final List<String> rowMobs = new ArrayList<>();
    private final List<String> rowParts = new ArrayList<>();
    private final List<Button> toggleButtons = new ArrayList<>();
    private final List<Button> resetButtons = new ArrayList<>();
    private final List<EditBox> cooldownBoxes = new ArrayList<>();
    private final List<Boolean> enabledStates = new ArrayList<>();
    /**
     * Holds the last override sent, or the one loaded, for each row. The responder compares
     * against it so that only real changes produce a packet.
     */
    private final List<Integer> lastSent = new ArrayList<>();

    /**
     * Keeps its previous value when init finds no player.
     */
    private boolean serverEditable;

    public ConfigScreen() {
        super(Component.translatable("gui.mob_trinkets.config.title"));
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(
                Component.translatable("gui.mob_trinkets.config.basic"),
                b -> switchPage(0)).bounds(8, 6, 78, 18).build());
        addRenderableWidget(Button.builder(
                Component.translatable("gui.mob_trinkets.config.server"),
                b -> switchPage(1)).bounds(90, 6, 78, 18).build());

        // 是否能编辑服务端配置（OP 权限等级 2+）
        if (minecraft != null && minecraft.player != null) {
            serverEditable = minecraft.player.hasPermissions(2);
        }

        // 风格开关按钮
        styleButton = addRenderableWidget(Button.builder(styleLabel(), b -> toggleStyle())
                .bounds(width / 2 - 90, 46, 180, 20).build());

        // Screen can call init again on the same instance, for example on resize. The lists are
        // cleared so that stale rows do not pile up next to the new widgets.
        rowMobs.clear();
        rowParts.clear();
        toggleButtons.clear();
        resetButtons.clear();
        cooldownBoxes.clear();
        enabledStates.clear();
        lastSent.clear();

        // 服务端页：每个部件一行（按 MobParts 定义顺序）
        for (var entry : MobParts.PARTS.entrySet()) {
            for (PartType part : entry.getValue()) {
                // The row index is taken before any add, so it matches this row's position in
                // every list. The cooldown responder closes over it.
                int row = rowMobs.size();
                rowMobs.add(entry.getKey());
                rowParts.add(part.getSerialName());
                PartConfig.Entry conf = PartConfigClientCache.get(entry.getKey(), part);
                // With no cached entry, the row shows as enabled with no override.
                boolean enabled = conf == null || conf.enabled;
                int override = conf == null ? -1 : conf.cooldownOverride;

                // 启用开关
                Button toggle = addRenderableWidget(Button.builder(
                        enabled ? Component.translatable("gui.mob_trinkets.config.enabled")
                                : Component.translatable("gui.mob_trinkets.config.disabled"),
                        b -> {
                            // The handler is built before the button exists, so it finds its row
                            // by looking the button up in toggleButtons.
                            int rowIdx = toggleButtons.indexOf(b);
                            boolean newState = !enabledStates.get(rowIdx);
                            enabledStates.set(rowIdx, newState);
                            setEnabledLabel(b, newState);
                            // The cooldown sent with a toggle is reparsed from the box, so a blank
                            // box sends -1 alongside the new state.
                            sendEdit(rowIdx, newState, parseCooldown(cooldownBoxes.get(rowIdx).getValue()));
                        }).bounds(0, 0, 44, 18).build());
                setEnabledLabel(toggle, enabled);
                toggle.active = serverEditable;
                toggleButtons.add(toggle);
                enabledStates.add(enabled);

                // 冷却输入框（留空=跟随默认；内容变化即发送）
                EditBox box = new EditBox(font, 0, 0, 46, 16,
                        Component.translatable("gui.mob_trinkets.config.cooldown_hint"));
                int defSec = defaultCooldownSeconds(entry.getKey(), part);
                // The hint shows the default in seconds from defaultCooldownSeconds, or a
                // no-cooldown text when that is 0.
                box.setHint(Component.literal(defSec > 0 ? ("默认" + defSec + "秒") : "无"));
                box.setValue(override >= 0 ? String.valueOf(override) : "");
                // Only digits are accepted, so the box holds either nothing or a digit string. A
                // string too long for an int still passes this filter.
                box.setFilter(s -> s.matches("\\d*"));
                // The responder is attached after setValue, so filling in the initial value sends
                // nothing. The reset button's setValue("") does pass through here.
                box.setResponder(s -> {
                    int v = -1;
                    if (!s.isBlank()) {
                        try {
                            v = Integer.parseInt(s.trim());
                        } catch (NumberFormatException ignored) {
                            // A digit string that overflows int is ignored: nothing is sent and
                            // lastSent is unchanged.
                            return;
                        }
                    }
                    // Example: with 30 loaded, clearing the box sends -1, typing "3" sends 3, then
                    // "30" sends 30. Re-entering a value equal to the last one sent sends nothing.
                    if (v != lastSent.get(row)) {
                        lastSent.set(row, v);
                        sendEdit(row, enabledStates.get(row), v);
                    }
                });
                box.active = serverEditable;
                cooldownBoxes.add(box);
                addRenderableWidget(box);
                // Starts at the loaded override, so an untouched box never triggers a send.
                lastSent.add(override);

                // 重置（恢复跟随默认）
                Button reset = addRenderableWidget(Button.builder(
                        Component.translatable("gui.mob_trinkets.config.reset"),
                        b -> box.setValue("")).bounds(0, 0, 26, 18).build());
                reset.active = serverEditable;
                // Stays hidden until switchPage and repositionRows decide otherwise.
                reset.visible = false;
                resetButtons.add(reset);
            }
        }

        // Re-applies the current page, so a re-init keeps the page the user was on.
        switchPage(page);
    }

    private void switchPage(int page) {
        this.page = page;
        scroll = 0;
        styleButton.visible = page == 0;
        // repositionRows below narrows this to the rows that are in view.
        for (Button b : toggleButtons) b.visible = (page == 1);
        for (Button b : resetButtons) b.visible = (page == 1);
        for (EditBox b : cooldownBoxes) b.visible = (page == 1);
        repositionRows();
    }

    private void repositionRows() {
        int listBottom = height - LIST_BOTTOM_MARGIN;
        // The count of rows that fit is at least 1. Example: height 240 gives listBottom 210 and
        // (210-42)/22 = 7 rows, so 20 rows allow a maxScroll of 13.
        int maxScroll = Math.max(0, rowMobs.size() - Math.max(1, (listBottom - LIST_TOP) / ROW_HEIGHT));
        scroll = Mth.clamp(scroll, 0, maxScroll);
        for (int i = 0; i < rowMobs.size(); i++) {
            int y = LIST_TOP + (int) ((i - scroll) * ROW_HEIGHT);
            // A row is shown only if its top is no more than 4px above LIST_TOP and a full row
            // height fits above listBottom.
            boolean visible = page == 1 && y >= LIST_TOP - 4 && y <= listBottom - ROW_HEIGHT;
            toggleButtons.get(i).visible = visible;
            resetButtons.get(i).visible = visible;
            cooldownBoxes.get(i).visible = visible;
            if (visible) {
                // Columns are anchored to the right edge: toggle at width-136 (44 wide), reset at
                // width-88 (26 wide), box at width-58 (46 wide).
                toggleButtons.get(i).setPosition(width - 136, y + 1);
                resetButtons.get(i).setPosition(width - 88, y + 1);
                cooldownBoxes.get(i).setPosition(width - 58, y + 1);
            }
        }
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The text is drawn after super.render, so it lands on top of the widgets.
        super.render(g, mouseX, mouseY, partialTick);
        g.drawCenteredString(font, title, width / 2, 10, 0xFFFFFF);

        if (page == 0) {
            g.drawString(font, Component.translatable("gui.mob_trinkets.config.icon_style"),
                    width / 2 - 90, 36, 0xAAAAAA, false);
            g.drawString(font, Component.translatable("gui.mob_trinkets.config.icon_style_hint"),
                    10, height - 40, 0x777777, false);
        } else {
            g.drawString(font, Component.translatable("gui.mob_trinkets.config.col_part"), 12, 32, 0xAAAAAA, false);
            g.drawString(font, Component.translatable("gui.mob_trinkets.config.col_state"),
                    width - 136, 32, 0xAAAAAA, false);
            g.drawString(font, Component.translatable("gui.mob_trinkets.config.col_cooldown"),
                    width - 58, 32, 0xAAAAAA, false);
            if (!serverEditable) {
                g.drawString(font, Component.translatable("gui.mob_trinkets.config.need_op"),
                        12, height - 18, 0xFF5555, false);
            }
            // 部件名称（使用物品显示名）
            int listBottom = height - LIST_BOTTOM_MARGIN;
            for (int i = 0; i < rowMobs.size(); i++) {
                int y = LIST_TOP + (int) ((i - scroll) * ROW_HEIGHT);
                // This is the same visibility test as in repositionRows, so the names line up with
                // the shown widgets.
                if (y < LIST_TOP - 4 || y > listBottom - ROW_HEIGHT) continue;
                // The label comes from a freshly built stack, so each row reads like the item's
                // own display name.
                ItemStack stack = MobPartItem.create(rowMobs.get(i), PartType.bySerial(rowParts.get(i)));
                g.drawString(font, stack.getHoverName(), 12, y + 5, 0xFFFFFF, true);
            }
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (page == 1) {
            // A positive wheel delta (scrolling up) lowers the offset toward the first row. One
            // notch of 1.0 moves one row.
            scroll -= scrollY;
            repositionRows();
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    // ========== 基础页 ==========

    private void toggleStyle() {
        // Flips between the two styles. setIconStyle persists the choice to the file at once.
        boolean toFlat = ClientConfig.getIconStyle() == ClientConfig.IconStyle.REAL;
        ClientConfig.setIconStyle(toFlat ? ClientConfig.IconStyle.FLAT : ClientConfig.IconStyle.REAL);
        styleButton.setMessage(styleLabel());
    }

    private Component styleLabel() {
        Component style = Component.translatable(ClientConfig.getIconStyle() == ClientConfig.IconStyle.REAL
                ? "gui.mob_trinkets.config.icon_style.real"
                : "gui.mob_trinkets.config.icon_style.flat");
        return Component.translatable("gui.mob_trinkets.config.icon_style").append(": ").append(style);
    }

    private void setEnabledLabel(Button b, boolean enabled) {
        b.setMessage(Component.translatable(enabled
                ? "gui.mob_trinkets.config.enabled" : "gui.mob_trinkets.config.disabled"));
    }

    // ========== 服务端页 ==========

    private static int parseCooldown(String text) {
        // A blank box means no override, -1. An overflowing digit string also falls back to -1.
        if (text == null || text.isBlank()) return -1;
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** 该部件当前技能的默认冷却（秒）；无附加技能则 0 */
    private static int defaultCooldownSeconds(String mobId, PartType part) {
        // Abilities are keyed "mobId:serialName", and only the first ability counts. Ticks are
        // integer-divided by 20, so 200 gives 10 and 30 gives 1.
        List<MobParts.MobAbility> list = MobParts.ABILITIES.get(mobId + ":" + part.getSerialName());
        if (list != null && !list.isEmpty() && list.get(0).cooldownTicks() > 0) {
            return list.get(0).cooldownTicks() / 20;
        }
        // With no ability cooldown, a torso of a mob listed in BONE_TORSOS shows a fixed 10
        // seconds.
        if (part == PartType.TORSO && MobParts.BONE_TORSOS.contains(mobId)) return 10;
        return 0;
    }

    private void sendEdit(int row, boolean enabled, int cooldownOverride) {
        // Each packet carries the row's full state rather than just the changed field.
        PacketDistributor.sendToServer(new EditPartConfigPacket(
                rowMobs.get(row), rowParts.get(row), enabled, cooldownOverride));
    }
}
