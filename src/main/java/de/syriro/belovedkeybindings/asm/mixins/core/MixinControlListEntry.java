/*
 * Adds two toggle buttons to each key row of the controls list: a CloudDataButton tied to
 * SyncHandler and a BlackListButton tied to BlacklistHandler, both acting on the row's KeyMapping.
 * The render injection draws them next to the row, children is replaced so the row lists all four
 * buttons, and clicks and releases go to the new buttons first, then to the row's own f_97447_ and
 * f_97448_.
 */
package de.syriro.belovedkeybindings.asm.mixins.core;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.vertex.PoseStack;

import de.syriro.belovedkeybindings.data.KeyBindingData;
import de.syriro.belovedkeybindings.gui.BlackListButton;
import de.syriro.belovedkeybindings.gui.CloudDataButton;
import de.syriro.belovedkeybindings.handler.BlacklistHandler;
import de.syriro.belovedkeybindings.handler.SyncHandler;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.controls.ControlList;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ControlList.KeyEntry.class)
public class MixinControlListEntry {
    @Shadow
    @Final
    private KeyMapping f_97445_;

    @Shadow
    @Final
    private Button f_97447_;

    @Shadow
    @Final
    private Button f_97448_;

    /**
     * Each row entry builds its buttons once. The lambdas read f_97445_ when called: the sync
     * check passes f_97445_.m_90860_(), while each toggle click builds a fresh KeyBindingData.
     */
    private final CloudDataButton cloudButton = new CloudDataButton(() -> SyncHandler.isSynced(f_97445_.m_90860_()), (button) -> SyncHandler.addOrRemoveSync(new KeyBindingData(f_97445_)));
    private final BlackListButton blackListButton = new BlackListButton(() -> BlacklistHandler.isBlacklisted(f_97445_), (button) -> BlacklistHandler.addOrRemoveKeybinding(f_97445_));

    /**
     * Render new Buttons
     */
    @Inject(at = @At("HEAD"), method = "render")
    public void render(PoseStack pPoseStack, int pIndex, int pTop, int pLeft, int pWidth, int pHeight, int pMouseX, int pMouseY, boolean pIsMouseOver, float pPartialTick, CallbackInfo ci) {
        // Both new buttons share the row's top and sit 20 apart; with pLeft = 100 the cloud
        // button's f_93620_ is 165 and the blacklist button's is 185. This runs at HEAD without
        // cancelling, so the original row drawing still follows.
        this.cloudButton.f_93620_ = pLeft + 105 - 40;
        this.cloudButton.f_93621_ = pTop;
        this.cloudButton.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);

        this.blackListButton.f_93620_ = pLeft + 105 - 20;
        this.blackListButton.f_93621_ = pTop;
        this.blackListButton.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
    }

    /**
     * Register new Buttons
     */
    @Inject(at = @At("RETURN"), method = "children", cancellable = true)
    public void guiEventListeners(CallbackInfoReturnable<List<? extends GuiEventListener>> cir) {
        // Runs on RETURN and replaces the list the original method built, so the row reports its
        // two original buttons followed by the two new ones; without this the new buttons would
        // not be among the row's children.
        cir.setReturnValue(ImmutableList.of(this.f_97447_, this.f_97448_, this.cloudButton, this.blackListButton));
    }

    /**
     * Pass mouse clicks to the new buttons before the original ones
     */
    @Inject(at = @At("HEAD"), method = "mouseClicked(DDI)Z", cancellable = true)
    public void onMouseClicked(double pMouseX, double pMouseY, int pButton, CallbackInfoReturnable<Boolean> pCancellable) {
        // The new buttons are asked first, so a click that hits both a new and an original button
        // is handled only by the new one; each m_6375_ that returns false passes the click on.
        if (this.cloudButton.m_6375_(pMouseX, pMouseY, pButton)) {
            pCancellable.setReturnValue(true);
        } else if (this.blackListButton.m_6375_(pMouseX, pMouseY, pButton)) {
            pCancellable.setReturnValue(true);
        } else if (this.f_97447_.m_6375_(pMouseX, pMouseY, pButton)) {
            pCancellable.setReturnValue(true);
        } else {
            // The last button's result becomes the return value, so false means none of the four
            // took the click. Every branch sets a return value at HEAD, so the original
            // mouseClicked body never runs.
            pCancellable.setReturnValue(this.f_97448_.m_6375_(pMouseX, pMouseY, pButton));
        }
    }

    /**
     * Pass mouse releases to the new buttons before the original ones
     */
    @Inject(at = @At("HEAD"), method = "mouseReleased(DDI)Z", cancellable = true)
    public void onMouseReleased(double pMouseX, double pMouseY, int pButton, CallbackInfoReturnable<Boolean> pCancellable) {
        // The short-circuit || stops at the first m_6348_ that returns true, in the same order as
        // clicks; a return value is always set, so the original mouseReleased body is skipped.
        pCancellable.setReturnValue(this.cloudButton.m_6348_(pMouseX, pMouseY, pButton) || this.blackListButton.m_6348_(pMouseX, pMouseY, pButton) || this.f_97447_.m_6348_(pMouseX, pMouseY, pButton) || this.f_97448_.m_6348_(pMouseX, pMouseY, pButton));
    }
}
