/*
 * Adds a CloudDataButton beside each supported option widget of the video settings list and keeps
 * it positioned. onInit, gated by the config flag, walks every row of list and creates a button
 * for Boolean cycle options, for iterable cycle options that IteratableOptionHelper knows, and for
 * sliders. It stores each button in widgetButtons under its option widget. onRender then widens
 * the list each frame, hides buttons of rows out of view, and places and draws the rest next to
 * their widgets, so it handles only widgets that onInit has mapped.
 */
package de.syriro.belovedkeybindings.asm.mixins.core;

import com.mojang.blaze3d.vertex.PoseStack;

import de.syriro.belovedkeybindings.config.BelovedKeybindingsConfig;
import de.syriro.belovedkeybindings.data.BooleanData;
import de.syriro.belovedkeybindings.data.IteratableData;
import de.syriro.belovedkeybindings.data.SliderPercentageData;
import de.syriro.belovedkeybindings.gui.CloudDataButton;
import de.syriro.belovedkeybindings.gui.ToggleIconButton;
import de.syriro.belovedkeybindings.handler.SyncHandler;
import de.syriro.belovedkeybindings.util.GuiListHelper;
import de.syriro.belovedkeybindings.util.IteratableOptionHelper;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.CycleOption;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.ProgressOption;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.components.SliderButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.OptionsSubScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.VideoSettingsScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(VideoSettingsScreen.class)
public class MixinVideoSettingsScreen extends OptionsSubScreen {
    @Shadow private OptionsList list;

    /**
     * Keys are the option widgets from list's rows, matched by HashMap lookup in onRender to find
     * each widget's button.
     */
    private final HashMap<GuiEventListener, ToggleIconButton> widgetButtons = new HashMap<>();

    public MixinVideoSettingsScreen(Screen previousScreen, Options gameSettingsObj, Component textComponent) {
        super(previousScreen, gameSettingsObj, textComponent);
    }

    /**
     * Runs after vanilla init. Boolean, iterable and slider options each get a sync toggle. Adding
     * it with addWidget makes it receive input, and its position is set in onRender.
     */
    @Inject(method = "init()V", at = @At("RETURN"))
    public void onInit(CallbackInfo ci) {
        // When disabled no button is created, so onRender finds no mapped widget and only resizes
        // the list.
        if (!BelovedKeybindingsConfig.enableGraphicSettingsSupport.get()) return;
        list.m_6702_().forEach(row -> row.m_6702_().forEach(widget -> {
            // The Boolean test runs first; CycleButtons with other value types fall through to the
            // iterable branch.
            if (widget instanceof CycleButton optionButton) {
                if (((AccessorsCycleOption) optionButton.getOption()).getValueGetter().apply(Minecraft.m_91087_().f_91066_) instanceof Boolean) {
                    final CycleOption<?> booleanOption = (CycleOption<?>) optionButton.getOption();
                    // The value is read again when the sync button is pressed.
                    final BooleanData data = new BooleanData(((TranslatableComponent) booleanOption.getCaption()).getKey(), (Boolean) ((AccessorsCycleOption) booleanOption).getValueGetter().apply(Minecraft.m_91087_().f_91066_));
                    // isSynced is asked with the identifier on each query, and a press builds new
                    // data from the value current at that moment.
                    ToggleIconButton button = new CloudDataButton((() -> SyncHandler.isSynced(data.identifier)), onPress -> {
                        SyncHandler.addOrRemoveSync(new BooleanData(data.identifier, (Boolean) ((AccessorsCycleOption) booleanOption).getValueGetter().apply(Minecraft.m_91087_().f_91066_)));
                    });
                    addWidget(button);
                    widgetButtons.put(widget, button);
                } else if (optionButton.getOption() instanceof CycleOption<?> iteratableOption) {
                    // Options the helper cannot find get no button and no entry in widgetButtons.
                    IteratableOptionHelper.getOptionIndexByName(((TranslatableComponent) iteratableOption.getCaption()).getKey()).ifPresent(
                            optionIndex -> {
                                IteratableData data = new IteratableData(((TranslatableComponent) iteratableOption.getCaption()).getKey(), optionIndex);
                                ToggleIconButton button = new CloudDataButton((() -> SyncHandler.isSynced(data.identifier)), onPress -> {
                                    // The helper is queried again at press time, and get() throws
                                    // NoSuchElementException if it then returns empty.
                                    SyncHandler.addOrRemoveSync(new IteratableData(data.identifier, IteratableOptionHelper.getOptionIndexByName(data.identifier).get()));
                                });
                                addWidget(button);
                                widgetButtons.put(widget, button);
                            }
                    );
                }
            } else if (widget instanceof SliderButton optionSlider) {
                // The accessor gives the slider's ProgressOption, used for the key and to read the
                // value at init and on each press.
                ProgressOption sliderPercentageOption = ((AccessorsSliderButton) optionSlider).getOption();
                SliderPercentageData data = new SliderPercentageData(((TranslatableComponent) sliderPercentageOption.getCaption()).getKey(), sliderPercentageOption.get(Minecraft.m_91087_().f_91066_));
                ToggleIconButton button = new CloudDataButton((() -> SyncHandler.isSynced(data.identifier)), onPress -> {
                    SyncHandler.addOrRemoveSync(new SliderPercentageData(data.identifier, sliderPercentageOption.get(Minecraft.m_91087_().f_91066_)));
                });
                addWidget(button);
                widgetButtons.put(widget, button);
            }
        }));
    }

    @Inject(method = "m_6305_(Lcom/mojang/blaze3d/vertex/PoseStack;IIF)V", at = @At("RETURN"))
    public void onRender(PoseStack matrixStack, int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        // Called every frame with f_96543_ + 24 and the list's own current values for the
        // remaining arguments.
        list.updateSize(f_96543_ + 24, list.getHeight(), ((AccessorsAbstractSelectionList) list).getY0(), ((AccessorsAbstractSelectionList) list).getY1());
        // rowIndex numbers visible rows from 1; lastReadRowIndex holds the row of the last placed
        // button, starting at 0 so the first button always goes left.
        final AtomicInteger rowIndex = new AtomicInteger(1);
        final AtomicInteger lastReadRowIndex = new AtomicInteger(0);
        list.m_6702_().forEach(row -> {
            // Rows scrolled out of view hide their buttons, so they take no clicks, and are skipped
            // without incrementing rowIndex, so only visible rows are counted.
            if (!GuiListHelper.isEntryVisible(list, row)) {
                row.m_6702_().stream().filter(widgetButtons::containsKey).forEach(hidden -> widgetButtons.get(hidden).f_93624_ = false);
                return;
            }
            row.m_6702_().forEach(eventListener -> {
                if (!widgetButtons.containsKey(eventListener)) return;
                // Position and size are read from AbstractWidget fields, so other listener types
                // are skipped.
                if (!(eventListener instanceof AbstractWidget)) return;
                final AbstractWidget widget = (AbstractWidget) eventListener;
                final ToggleIconButton button = widgetButtons.get(eventListener);
                // The first button placed in a row goes left of its widget, and any later one goes
                // right: with widgets at x = 100 and x = 260, both 150 wide, the buttons land at
                // 78 and 412.
                if (rowIndex.get() == lastReadRowIndex.get()) {
                    //Place Button right
                    button.f_93620_ = widget.f_93620_ + widget.getWidth() + 2;
                } else {
                    //place button left
                    button.f_93620_ = widget.f_93620_ - 22;
                }
                button.f_93621_ = widget.f_93621_;
                button.f_93624_ = true;
                // Drawn after vanilla rendering; clicks reach the button because onInit registered
                // it with addWidget.
                button.m_6305_(matrixStack, mouseX, mouseY, partialTicks);
                lastReadRowIndex.set(rowIndex.get());
            });
            rowIndex.getAndIncrement();
        });
    }
}
