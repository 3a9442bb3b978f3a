/*
 * Draws an indexed triangle mesh by binding its vertex array and index buffer and enabling
 * attribute 0, then unbinding all three afterwards.
 */
package de.syriro.belovedkeybindings.lwjgl.engine.graphics;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

@OnlyIn(Dist.CLIENT)
public class Renderer {
    public void renderMesh(Mesh mesh) {
        // Render the mesh
        GL30.glBindVertexArray(mesh.getVao());
        GL20.glEnableVertexAttribArray(0);
        GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, mesh.getIbo());
        // The count is the index array length, so 6 indices draw 2 triangles, read as unsigned
        // ints from offset 0 of the bound index buffer.
        GL11.glDrawElements(GL11.GL_TRIANGLES, mesh.getIndices().length, GL11.GL_UNSIGNED_INT, 0L);
        GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, 0);
        GL20.glDisableVertexAttribArray(0);
        GL30.glBindVertexArray(0);
    }
}
