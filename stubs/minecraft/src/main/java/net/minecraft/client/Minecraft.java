// Stand-in for Minecraft 1.17.1's Minecraft: the game instance with its options, font, signed-in user, open screen and
// the queue of tasks that its main thread runs.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    public static final int WIDTH = 854;
    public static final int HEIGHT = 480;
    private static Minecraft instance;
    /** options */
    public final Options f_91066_ = new Options();
    /** font */
    public final Font f_91062_ = new Font();
    public final MouseHandler mouseHandler = new MouseHandler(this);
    public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);
    public Screen screen;
    private final User user;
    private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
    private volatile boolean running = true;

    public Minecraft(User user) {
        this.user = user;
        instance = this;
    }

    /** getInstance */
    public static Minecraft m_91087_() {
        return instance;
    }

    /** getUser */
    public User m_91094_() {
        return user;
    }

    /** execute: hands the task to the main thread. */
    public void m_18707_(Runnable task) {
        tasks.add(task);
    }

    public void setScreen(Screen screen) {
        GuiOpenEvent event = new GuiOpenEvent(screen);
        MinecraftForge.EVENT_BUS.post(event);
        this.screen = event.getGui();
        if (this.screen != null) this.screen.init(this, WIDTH, HEIGHT);
    }

    /** The main thread's loop: runs the handed tasks until stop. */
    public void run() throws InterruptedException {
        while (running) runTasks(1000);
    }

    /** Runs the tasks handed so far, waiting up to the given time for the first. */
    public void runTasks(long millis) throws InterruptedException {
        for (Runnable task = tasks.poll(millis, TimeUnit.MILLISECONDS); task != null; task = tasks.poll()) runFrame(task);
    }

    /** Runs a task, then renders the open screen as a frame does. */
    private void runFrame(Runnable task) {
        task.run();
        if (screen != null) screen.m_6305_(new PoseStack(), -1, -1, 0);
    }

    public void stop() {
        m_18707_(() -> running = false);
    }
}
