// Stand-in for the Mixin service bootstrap of Forge's mod launcher: nothing to prepare.
package net.minecraftforge.fml.loading;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class MixinAgentBootstrap implements IMixinServiceBootstrap {
    @Override
    public String getName() {
        return "MinecraftForgeStandIn";
    }

    @Override
    public String getServiceClassName() {
        return MixinAgentService.class.getName();
    }

    @Override
    public void bootstrap() {
    }
}
