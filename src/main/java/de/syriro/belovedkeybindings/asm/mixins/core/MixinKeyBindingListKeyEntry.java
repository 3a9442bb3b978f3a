/*
 * Adds two ToggleIconButtons to each key binding row of the controls list: one toggles cloud sync
 * of the entry's KeyBinding through SyncHandler, the other toggles its blacklist state through
 * BlacklistHandler. render draws both beside the row, and getEventListeners exposes them with the
 * row's two existing buttons. The click and release handlers offer each event to the new buttons
 * first, replacing the vanilla handling.
 */
package de.syriro.belovedkeybindings.asm.mixins.core;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.matrix.MatrixStack;

import de.syriro.belovedkeybindings.data.KeyBindingData;
import de.syriro.belovedkeybindings.gui.ToggleIconButton;
import de.syriro.belovedkeybindings.handler.BlacklistHandler;
import de.syriro.belovedkeybindings.handler.SyncHandler;

import java.util.List;

import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.gui.widget.list.KeyBindingList;
import net.minecraft.client.settings.KeyBinding;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(KeyBindingList.KeyEntry.class)
public class MixinKeyBindingListKeyEntry {
    @Shadow
    @Final
    private Button field_148280_d;

    @Shadow
    @Final
    private Button field_148281_e;

    @Shadow
    @Final
    private KeyBinding field_148282_b;

    /**
     * The state supplier is queried by ToggleIconButton and looks up sync by
     * field_148282_b.func_151464_g(); a press passes a fresh KeyBindingData snapshot to
     * addOrRemoveSync.
     */
    private final ToggleIconButton cloudButton = new ToggleIconButton(() -> SyncHandler.isSynced(field_148282_b.func_151464_g()), "cloud", "trash", button -> {
        SyncHandler.addOrRemoveSync(new KeyBindingData(field_148282_b));
    });
    /**
     * Same pattern as cloudButton, backed by BlacklistHandler and the KeyBinding itself.
     */
    private final ToggleIconButton blackListButton = new ToggleIconButton(() -> BlacklistHandler.isBlacklisted(field_148282_b), "blacklist", "whitelist", button -> {
        BlacklistHandler.addOrRemoveKeybinding(field_148282_b);
    });

    @Inject(at = @At("HEAD"), method = "render(Lcom/mojang/blaze3d/matrix/MatrixStack;IIIIIIIZF)V")
    public void render(MatrixStack matrixStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTicks, CallbackInfo ci) {
        // With left = 100 the cloud button lands at x = 165 and the blacklist button at 185, 20
        // pixels apart on the row's top line; drawing happens at HEAD, before the vanilla row
        // content.
        cloudButton.field_230690_l_ = left + 105 - 40;
        cloudButton.field_230691_m_ = top;
        cloudButton.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);

        blackListButton.field_230690_l_ = left + 105 - 20;
        blackListButton.field_230691_m_ = top;
        blackListButton.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    }

    @Inject(at = @At("RETURN"), method = "getEventListeners()Ljava/util/List;", cancellable = true)
    public void guiEventListeners(CallbackInfoReturnable<List<? extends IGuiEventListener>> cir) {
        // The returned list replaces vanilla's, so the new buttons take part in focus and event
        // routing along with field_148280_d and field_148281_e.
        cir.setReturnValue(ImmutableList.of(field_148280_d, field_148281_e, cloudButton, blackListButton));
    }

    @Inject(at = @At("HEAD"), method = "mouseClicked(DDI)Z", cancellable = true)
    public void onMouseClicked(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        // Cancelling at HEAD skips vanilla's handler; the first button that accepts the click
        // wins, and field_148281_e's own result is returned last.
        if (cloudButton.func_231044_a_(mouseX, mouseY, button)) {
            cir.setReturnValue(true);
        } else if (blackListButton.func_231044_a_(mouseX, mouseY, button)) {
            cir.setReturnValue(true);
        } else if (field_148280_d.func_231044_a_(mouseX, mouseY, button)) {
            cir.setReturnValue(true);
        } else cir.setReturnValue(field_148281_e.func_231044_a_(mouseX, mouseY, button));
    }

    @Inject(at = @At("HEAD"), method = "mouseReleased(DDI)Z", cancellable = true)
    public void onMouseReleased(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        // The || chain stops at the first button that accepts the release, so the buttons after it
        // are not told about it.
        cir.setReturnValue(cloudButton.func_231048_c_(mouseX, mouseY, button) || blackListButton.func_231048_c_(mouseX, mouseY, button) || field_148280_d.func_231048_c_(mouseX, mouseY, button) || field_148281_e.func_231048_c_(mouseX, mouseY, button));
    }
}
