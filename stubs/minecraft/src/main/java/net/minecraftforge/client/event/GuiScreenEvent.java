// Stand-in for Forge's GuiScreenEvent: a screen was set up, or is about to take a click or a key press.
package net.minecraftforge.client.event;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class GuiScreenEvent extends Event {
    private final Screen gui;

    public GuiScreenEvent(Screen gui) {
        this.gui = gui;
    }

    public Screen getGui() {
        return gui;
    }

    /**
     * Only adding is offered; Forge's event also gives the screen's widget list and a way to
     * remove a widget.
     */
    public static class InitGuiEvent extends GuiScreenEvent {
        private final Consumer<AbstractWidget> add;

        public InitGuiEvent(Screen gui, Consumer<AbstractWidget> add) {
            super(gui);
            this.add = add;
        }

        public void addWidget(AbstractWidget widget) {
            add.accept(widget);
        }

        public static class Post extends InitGuiEvent {
            public Post(Screen gui, Consumer<AbstractWidget> add) {
                super(gui, add);
            }
        }
    }

    /**
     * Carries only the button; Forge's event also gives the mouse position.
     */
    public static class MouseClickedEvent extends GuiScreenEvent {
        private final int button;

        public MouseClickedEvent(Screen gui, int button) {
            super(gui);
            this.button = button;
        }

        public int getButton() {
            return button;
        }

        public static class Pre extends MouseClickedEvent {
            public Pre(Screen gui, int button) {
                super(gui, button);
            }
        }
    }

    public static class KeyboardKeyPressedEvent extends GuiScreenEvent {
        private final int keyCode;
        private final int scanCode;

        public KeyboardKeyPressedEvent(Screen gui, int keyCode, int scanCode) {
            super(gui);
            this.keyCode = keyCode;
            this.scanCode = scanCode;
        }

        public int getKeyCode() {
            return keyCode;
        }

        public int getScanCode() {
            return scanCode;
        }

        public static class Pre extends KeyboardKeyPressedEvent {
            public Pre(Screen gui, int keyCode, int scanCode) {
                super(gui, keyCode, scanCode);
            }
        }
    }
}
