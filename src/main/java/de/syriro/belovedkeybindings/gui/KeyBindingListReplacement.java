/*
 * Builds the controls list by copying and sorting every key binding, inserting a CategoryEntry
 * whenever the category string changes, and adding one KeyEntryReplacement per binding. The
 * constructor also records the widest translated label, which every row later uses to line up its
 * text. Each row owns four buttons: change key, reset, a sync toggle and a blacklist toggle. The
 * same button objects are moved to the row's position and redrawn on every render call, and mouse
 * presses and releases are forwarded to them in a fixed order. Sync and blacklist state is read
 * from SyncHandler and BlacklistHandler, not stored in the row.
 */
package de.syriro.belovedkeybindings.gui;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.matrix.MatrixStack;

import de.syriro.belovedkeybindings.handler.BlacklistHandler;
import de.syriro.belovedkeybindings.handler.SyncHandler;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.client.gui.screen.ControlsScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.gui.widget.list.KeyBindingList;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.commons.lang3.ArrayUtils;

@OnlyIn(Dist.CLIENT)
public class KeyBindingListReplacement extends KeyBindingList {
    private final ControlsScreen controlsScreen;
    /**
     * Largest label width found while building the list. Rows draw their label at renderPosX + 90
     * - this value, so the widest label ends exactly at renderPosX + 90.
     */
    private int maxListLabelWidth;

    public KeyBindingListReplacement(ControlsScreen controls, Minecraft mcIn) {
        super(controls, mcIn);
        this.controlsScreen = controls;
        func_230963_j_();
        // Sorting a clone leaves the game's own binding array in its order. The header logic below
        // needs bindings of one category to sit next to each other after sorting; otherwise a
        // category would get a second header.
        KeyBinding[] keyBindings = ArrayUtils.clone(mcIn.field_71474_y.field_74324_K);
        Arrays.sort(keyBindings);
        String lastCategory = null;

        for (KeyBinding keybinding : keyBindings) {
            String keyCategory = keybinding.func_151466_e();
            // lastCategory starts as null, so the first binding always gets a header. After that,
            // a header is added only when the category string differs from the previous binding's.
            if (!keyCategory.equals(lastCategory)) {
                lastCategory = keyCategory;
                func_230513_b_(new CategoryEntry(new TranslationTextComponent(keyCategory)));
            }

            ITextComponent labelComponent = new TranslationTextComponent(keybinding.func_151464_g());
            // Uses the same translated component that the row later draws, so the measured width
            // matches the drawn width.
            int labelWidth = mcIn.field_71466_p.func_238414_a_(labelComponent);
            if (labelWidth > maxListLabelWidth) {
                maxListLabelWidth = labelWidth;
            }

            func_230513_b_(new KeyEntryReplacement(keybinding, labelComponent));
        }

    }

    @OnlyIn(Dist.CLIENT)
    public class KeyEntryReplacement extends Entry {
        private final KeyBinding keybinding;
        private final ITextComponent keyDesc;
        private final Button btnChangeKeyBinding;
        private final Button btnReset;
        private final ToggleIconButton btnSync;
        private final ToggleIconButton btnBlacklist;

        public KeyEntryReplacement(KeyBinding keyBinding, ITextComponent description) {
            this.keybinding = keyBinding;
            this.keyDesc = description;
            this.btnChangeKeyBinding = new Button(0, 0, 95, 20, description, (button) -> {
                // Marks this binding as the one being edited. The render method compares this
                // field with its own binding to show the yellow "> key <" form.
                KeyBindingListReplacement.this.controlsScreen.field_146491_f = keyBinding;
            }) {
                protected IFormattableTextComponent func_230442_c_() {
                    // Narration says "unbound" with only the description when func_197986_j() is
                    // true; otherwise it includes the button's inherited narration.
                    return keyBinding.func_197986_j() ?
                            new TranslationTextComponent("narrator.controls.unbound", new Object[]{description})
                            : new TranslationTextComponent("narrator.controls.bound", new Object[]{description, super.func_230442_c_()});
                }
            };
            this.btnReset = new Button(0, 0, 50, 20, new TranslationTextComponent("controls.reset"), (button) -> {
                // Every later step works on the binding after setToDefault has run, so both the
                // value passed to func_198014_a and the update that SyncHandler.checkUpdate sees
                // are the reset ones.
                keybinding.setToDefault();
                KeyBindingListReplacement.this.field_230668_b_.field_71474_y.func_198014_a(keyBinding, keyBinding.func_197977_i());
                KeyBinding.func_74508_b();
                SyncHandler.checkUpdate(keybinding);
            }) {
                protected IFormattableTextComponent func_230442_c_() {
                    return new TranslationTextComponent("narrator.controls.reset", new Object[]{description});
                }
            };
            // The supplier queries SyncHandler on each call, so the toggle follows the handler's
            // current state rather than a flag kept in the row.
            btnSync = new ToggleIconButton(() -> SyncHandler.isSyncedKeybinding(keybinding), "cloud", "trash", (button) -> {
                SyncHandler.addOrRemoveSync(keybinding);
            });
            // Same pattern as the sync toggle, backed by BlacklistHandler.
            btnBlacklist = new ToggleIconButton(() -> BlacklistHandler.isBlacklisted(keybinding), "blacklist", "whitelist", (button) -> {
                BlacklistHandler.addOrRemoveKeybinding(keybinding);
            });
        }

        /**
         * Layout for renderPosX = 100: sync at 165, blacklist at 185, change button 205–300, reset
         * at 310. All buttons take renderPosY as their top.
         */
        public void func_230432_a_(MatrixStack matrixStack, int index, int renderPosY, int renderPosX, int listWidth, int slotHeight, int mouseX, int mouseY, boolean p_230432_9_, float particalTicks) {
            //DRAW TEXT
            boolean flag = KeyBindingListReplacement.this.controlsScreen.field_146491_f == this.keybinding;
            // The y value renderPosY + slotHeight / 2 - 4 centres the text vertically within the
            // slot.
            KeyBindingListReplacement.this.field_230668_b_.field_71466_p.func_243248_b(matrixStack, this.keyDesc, (float) (renderPosX + 90 - KeyBindingListReplacement.this.maxListLabelWidth), (float) (renderPosY + slotHeight / 2 - 4), 16777215);

            //RESET BUTTON
            this.btnReset.field_230690_l_ = renderPosX + 190 + 20;
            this.btnReset.field_230691_m_ = renderPosY;
            // The reset button's field_230693_o_ is recomputed every frame as the negation of
            // func_197985_l(), so it follows the binding's current state.
            this.btnReset.field_230693_o_ = !this.keybinding.func_197985_l();
            this.btnReset.func_230430_a_(matrixStack, mouseX, mouseY, particalTicks);

            //CHANGE BUTTON
            this.btnChangeKeyBinding.field_230690_l_ = renderPosX + 105;
            this.btnChangeKeyBinding.field_230691_m_ = renderPosY;
            // The message is reset to the binding's plain text every frame. Without this, the
            // highlight below, which builds on func_230458_i_(), would wrap the previous frame's
            // "> ... <" again and again.
            this.btnChangeKeyBinding.func_238482_a_(this.keybinding.func_238171_j_());

            //CHECK CHANGE BUTTON
            boolean isAlreadyUsed = false;
            // Starts true and is ANDed for each clash, so GOLD appears only if every clashing
            // binding reports hasKeyCodeModifierConflict. A single clash that does not report it
            // turns the text RED. The scan is skipped when func_197986_j() is true.
            boolean keyCodeModifierConflict = true;
            if (!this.keybinding.func_197986_j()) {
                for (KeyBinding keybinding1 : KeyBindingListReplacement.this.field_230668_b_.field_71474_y.field_74324_K) {
                    if (keybinding1 != this.keybinding && this.keybinding.func_197983_b(keybinding1)) {
                        isAlreadyUsed = true;
                        keyCodeModifierConflict &= keybinding1.hasKeyCodeModifierConflict(this.keybinding);
                    }
                }
            }


            // The row being edited takes precedence, so its yellow marker hides any conflict
            // colouring.
            if (flag) {
                btnChangeKeyBinding.func_238482_a_(new StringTextComponent("> ").func_230529_a_(btnChangeKeyBinding.func_230458_i_().func_230532_e_().func_240699_a_(TextFormatting.YELLOW)).func_240702_b_(" <").func_240699_a_(TextFormatting.YELLOW));
            } else if (isAlreadyUsed) {
                btnChangeKeyBinding.func_238482_a_(btnChangeKeyBinding.func_230458_i_().func_230532_e_().func_240699_a_(keyCodeModifierConflict ? TextFormatting.GOLD : TextFormatting.RED));
            }

            btnChangeKeyBinding.func_230430_a_(matrixStack, mouseX, mouseY, particalTicks);

            //SYNC BUTTON
            btnSync.field_230690_l_ = renderPosX + 105 - 40;
            btnSync.field_230691_m_ = renderPosY;
            btnSync.func_230430_a_(matrixStack, mouseX, mouseY, particalTicks);

            //BLACKLIST BUTTON
            btnBlacklist.field_230690_l_ = renderPosX + 105 - 20;
            btnBlacklist.field_230691_m_ = renderPosY;
            btnBlacklist.func_230430_a_(matrixStack, mouseX, mouseY, particalTicks);
        }

        public List<? extends IGuiEventListener> func_231039_at__() {
            // Returned in the same order as the press and release forwarding below.
            return ImmutableList.of(this.btnChangeKeyBinding, this.btnReset, btnSync, btnBlacklist);
        }

        public boolean func_231044_a_(double mouseX, double mouseY, int button) {
            // Short-circuit order means the first button that reports handling the press stops the
            // rest from seeing it.
            return this.btnChangeKeyBinding.func_231044_a_(mouseX, mouseY, button) || this.btnReset.func_231044_a_(mouseX, mouseY, button) || btnSync.func_231044_a_(mouseX, mouseY, button) || btnBlacklist.func_231044_a_(mouseX, mouseY, button);
        }

        public boolean func_231048_c_(double mouseX, double mouseY, int button) {
            // Releases follow the same order and stop at the first button that reports handling
            // it.
            return this.btnChangeKeyBinding.func_231048_c_(mouseX, mouseY, button) || this.btnReset.func_231048_c_(mouseX, mouseY, button) || btnSync.func_231048_c_(mouseX, mouseY, button) || btnBlacklist.func_231048_c_(mouseX, mouseY, button);
        }
    }
}
