// Stand-in for Minecraft 1.17.1's PoseStack: the stand-in draws nothing, so it carries no matrices.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
