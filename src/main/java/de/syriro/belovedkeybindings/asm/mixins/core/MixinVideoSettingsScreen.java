package de.syriro.belovedkeybindings.asm.mixins.core;

import com.mojang.blaze3d.matrix.MatrixStack;

import de.syriro.belovedkeybindings.data.BooleanData;
import de.syriro.belovedkeybindings.data.IteratableData;
import de.syriro.belovedkeybindings.data.SliderPercentageData;
import de.syriro.belovedkeybindings.gui.ToggleIconButton;
import de.syriro.belovedkeybindings.handler.SyncHandler;
import de.syriro.belovedkeybindings.util.GuiListHelper;
import de.syriro.belovedkeybindings.util.IteratableOptionHelper;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.screen.SettingsScreen;
import net.minecraft.client.gui.screen.VideoSettingsScreen;
import net.minecraft.client.gui.widget.OptionSlider;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.gui.widget.button.OptionButton;
import net.minecraft.client.gui.widget.list.OptionsRowList;
import net.minecraft.client.settings.BooleanOption;
import net.minecraft.client.settings.IteratableOption;
import net.minecraft.client.settings.SliderPercentageOption;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(VideoSettingsScreen.class)
public class MixinVideoSettingsScreen extends SettingsScreen {
    @Shadow private OptionsRowList field_146501_h;

    /**
     * Links each option widget to its sync button. Render only places buttons for widgets found
     * here.
     */
    private final HashMap<IGuiEventListener, ToggleIconButton> widgetButtons = new HashMap<>();

    public MixinVideoSettingsScreen(Screen previousScreen, GameSettings gameSettingsObj, ITextComponent textComponent) {
        super(previousScreen, gameSettingsObj, textComponent);
    }

    /**
     * Runs after vanilla init. Boolean, iterable and slider options each get a sync toggle. Adding
     * it to field_230705_e_ makes it receive input, and its position is set in onRender.
     */
    @Inject(method = "init()V", at = @At("RETURN"))
    public void onInit(CallbackInfo ci) {
        field_146501_h.func_231039_at__().forEach(row -> row.func_231039_at__().forEach(widget -> {
            if (widget instanceof OptionButton) {
                OptionButton optionButton = (OptionButton) widget;
                if (optionButton.func_238517_a_() instanceof BooleanOption) {
                    final BooleanOption booleanOption = (BooleanOption) optionButton.func_238517_a_();
                    // The value is captured when the screen initialises.
                    final BooleanData data = new BooleanData(((TranslationTextComponent) booleanOption.field_243217_ac).func_150268_i(), booleanOption.func_216741_b(Minecraft.func_71410_x().field_71474_y));
                    ToggleIconButton button = new ToggleIconButton((() -> SyncHandler.isSynced(data.identifier)), "cloud", "trash", onPress -> {
                        SyncHandler.addOrRemoveSync(data);
                    });
                    field_230705_e_.add(button);
                    widgetButtons.put(widget, button);
                } else if (optionButton.func_238517_a_() instanceof IteratableOption) {
                    final IteratableOption iteratableOption = (IteratableOption) optionButton.func_238517_a_();
                    // Iterable options the helper has no index for get no button.
                    IteratableOptionHelper.getOptionIndexByName(((TranslationTextComponent) iteratableOption.field_243217_ac).func_150268_i()).ifPresent(
                            optionIndex -> {
                                IteratableData data = new IteratableData(((TranslationTextComponent) iteratableOption.field_243217_ac).func_150268_i(), optionIndex);
                                ToggleIconButton button = new ToggleIconButton((() -> SyncHandler.isSynced(data.identifier)), "cloud", "trash", onPress -> {
                                    SyncHandler.addOrRemoveSync(data);
                                });
                                field_230705_e_.add(button);
                                widgetButtons.put(widget, button);
                            }
                    );
                }
            } else if (widget instanceof OptionSlider) {
                OptionSlider optionSlider = (OptionSlider) widget;
                SliderPercentageOption sliderPercentageOption = optionSlider.field_146133_q;
                SliderPercentageData data = new SliderPercentageData(((TranslationTextComponent) sliderPercentageOption.field_243217_ac).func_150268_i(), sliderPercentageOption.func_216729_a(Minecraft.func_71410_x().field_71474_y));
                ToggleIconButton button = new ToggleIconButton((() -> SyncHandler.isSynced(data.identifier)), "cloud", "trash", onPress -> {
                    SyncHandler.addOrRemoveSync(data);
                });
                field_230705_e_.add(button);
                widgetButtons.put(widget, button);
            }
        }));
    }

    @Inject(method = "render(Lcom/mojang/blaze3d/matrix/MatrixStack;IIF)V", at = @At("RETURN"))
    public void onRender(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        // Called every frame with field_230708_k_ + 24 and the list's own current values for the
        // remaining arguments.
        field_146501_h.func_230940_a_(field_230708_k_ + 24, field_146501_h.getHeight(), field_146501_h.field_230672_i_, field_146501_h.field_230673_j_);
        // These are atomics because the lambdas can only capture effectively final locals.
        // Starting at 1 and 0 makes the first button in a row mismatch and go left. After that,
        // lastReadRowIndex equals rowIndex, so a second button in the same row goes right.
        final AtomicInteger rowIndex = new AtomicInteger(1);
        final AtomicInteger lastReadRowIndex = new AtomicInteger(0);
        field_146501_h.func_231039_at__().forEach(row -> {
            // Rows scrolled out of view are skipped without incrementing rowIndex, so only visible
            // rows are counted.
            if (!GuiListHelper.isEntryVisible(field_146501_h, row)) return;
            row.func_231039_at__().forEach(eventListener -> {
                if (!widgetButtons.containsKey(eventListener)) return;
                if (!(eventListener instanceof Widget)) return;
                final Widget widget = (Widget) eventListener;
                final ToggleIconButton button = widgetButtons.get(eventListener);
                // Example: a widget at x 100 that is 150 wide puts its button at x 252 on the
                // right, or at x 78 on the left.
                if (rowIndex.get() == lastReadRowIndex.get()) {
                    //Place Button right
                    button.field_230690_l_ = widget.field_230690_l_ + widget.func_230998_h_() + 2;
                } else {
                    //place button left
                    button.field_230690_l_ = widget.field_230690_l_ - 22;
                }
                button.field_230691_m_ = widget.field_230691_m_;
                button.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
                lastReadRowIndex.set(rowIndex.get());
            });
            rowIndex.getAndIncrement();
        });
    }
}
