/*
 * Uploads a triangle mesh into GPU buffers once, in the constructor, and keeps the names a draw
 * call needs: the vertex array object, the index buffer and the index array for its count. It must
 * be built while an OpenGL context is current, as after Window.create, and positions hold three
 * floats per vertex.
 */
package de.syriro.belovedkeybindings.lwjgl.engine.graphics;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

/**
 * Vertex positions (x, y, z) and triangle indices, uploaded to the current OpenGL context.
 */
@OnlyIn(Dist.CLIENT)
public class Mesh {
    private final int[] indices;
    private final int vao;
    private final int ibo;

    public Mesh(float[] positions, int[] indices) {
        this.indices = indices;
        vao = GL30.glGenVertexArrays();
        GL30.glBindVertexArray(vao);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, GL15.glGenBuffers());
        GL15.glBufferData(GL15.GL_ARRAY_BUFFER, positions, GL15.GL_STATIC_DRAW);
        // Attribute 0 reads three tightly packed floats per vertex from the buffer bound just
        // above; the VAO records that buffer, so unbinding it next leaves the attribute intact.
        GL20.glVertexAttribPointer(0, 3, GL11.GL_FLOAT, false, 0, 0L);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
        // The index buffer's name is kept so a draw call can bind it with vao; getIndices supplies
        // the count.
        ibo = GL15.glGenBuffers();
        GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, ibo);
        GL15.glBufferData(GL15.GL_ELEMENT_ARRAY_BUFFER, indices, GL15.GL_STATIC_DRAW);
        GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, 0);
        GL30.glBindVertexArray(0);
    }

    public int getVao() {
        return vao;
    }

    public int getIbo() {
        return ibo;
    }

    public int[] getIndices() {
        return indices;
    }
}
